package garteto.listener;

/** Hears the editor's events; MainVideoListener holds the activity and overrides nothing. */
public interface OnEditorEventListener {
}
