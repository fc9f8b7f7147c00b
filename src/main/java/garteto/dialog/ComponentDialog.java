package garteto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.util.DialogButtonListener;
import garteto.util.DialogContentInitializer;

/** A message dialog with a title, a text and one button; its helpers fill it in and close it. */
public class ComponentDialog extends Dialog {
    public final int buttonCount;
    public DialogContentInitializer contentInitializer;
    public DialogButtonListener buttonListener;

    public ComponentDialog(Context context, int buttonCount) {
        super(context);
        this.buttonCount = buttonCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_component);
        if (contentInitializer != null) {
            contentInitializer.initContent();
        }
        findViewById(R.id.dialog_button).setOnClickListener(buttonListener);
    }
}
