/*
 * Keeps a dialog and three texts, then writes them into the dialog's title, message and button
 * views when initContent is called.
 */
package garteto.util;

import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.dialog.ComponentDialog;

/** Puts the title, the message and the button's word into a ComponentDialog. */
public class DialogContentInitializer {
    public final ComponentDialog dialog;
    public final String title;
    public final String message;
    public final String buttonText;

    public DialogContentInitializer(ComponentDialog dialog, String title, String message, String buttonText) {
        this.dialog = dialog;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    /**
     * Call this only after the dialog's layout is set: each view is found by id in that layout and
     * cast to TextView, so a missing view or one of another type fails here.
     */
    public void initContent() {
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_button)).setText(buttonText);
    }
}
