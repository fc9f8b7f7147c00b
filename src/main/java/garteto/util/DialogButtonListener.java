package garteto.util;

import android.view.View;

import garteto.dialog.ComponentDialog;

/** Closes a ComponentDialog when its button is tapped. */
public class DialogButtonListener implements View.OnClickListener {
    public final ComponentDialog dialog;

    public DialogButtonListener(ComponentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
