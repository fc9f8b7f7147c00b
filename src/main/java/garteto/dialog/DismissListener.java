/*
 * A callback with no arguments; it reports only that the dismissal happened.
 */
package garteto.dialog;

public interface DismissListener {
    void onDialogDismissed();
}
