/*
 * Turns a layout resource, or a view that is set directly, into a PopupWindow. The builder owns
 * one CustomDialog instance, and create picks its content, wires the clicks through bindClicks,
 * then wraps the view in the popup. Clicks reach viewListener together with the dialog and the
 * view that was clicked.
 */
package garteto.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a layout (or a given view). Every clickable view with an id in it reports its
 * clicks to the viewListener.
 */
public class CustomDialog {
    public Context context;
    public int layoutRes;
    public View contentView;
    public OnDialogViewListener viewListener;
    public PopupWindow popupWindow;

    public interface OnDialogViewListener {
        void onDialogViewClick(CustomDialog customDialog, View view);
    }

    /**
     * Walks the view tree depth first. A view is wired only if it is clickable and has an id when
     * this runs, so views that gain either later get no listener.
     */
    public final void bindClicks(View view) {
        if (view.isClickable() && view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so viewListener can be set after create.
                    if (viewListener != null) {
                        viewListener.onDialogViewClick(CustomDialog.this, v);
                    }
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(group.getChildAt(i));
            }
        }
    }

    public static class Builder {
        public final CustomDialog dialog = new CustomDialog();

        public Builder(Context context) {
            dialog.context = context;
        }

        public CustomDialog create() {
            View view = dialog.contentView;
            if (view == null) {
                // Inflating with a null parent drops the root's layout_ attributes. The popup's
                // WRAP_CONTENT size applies instead.
                view = LayoutInflater.from(dialog.context).inflate(dialog.layoutRes, null);
            }
            dialog.bindClicks(view);
            // Focusable and outside-touchable, so Back or a touch outside closes it.
            dialog.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            dialog.popupWindow.setOutsideTouchable(true);
            // Each call builds a new popup from the same dialog object.
            return dialog;
        }
    }
}
