/*
 * Timer task that, when it fires, dismisses the dialog, cancels its timer so no further tasks run
 * on it, and then notifies the listener.
 */
package garteto.internal;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

import garteto.dialog.DismissListener;

public final class DismissTask extends TimerTask {
    public final AlertDialog dialog;
    public final Timer timer;
    public final DismissListener listener;

    public DismissTask(AlertDialog dialog, Timer timer, DismissListener listener) {
        this.dialog = dialog;
        this.timer = timer;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        this.timer.cancel();
        // The listener is optional; when it is null, dismissal happens without notification.
        if (this.listener != null) {
            this.listener.onDialogDismissed();
        }

    }
}
