/*
 * Posts message 202 to the asset list fragment's handler on each timer run, so the handling runs
 * on the handler's thread, not the timer thread.
 */
package garteto.v7;

import android.os.Message;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final AssetListFragment owner;

    public ProgressTimerTask(AssetListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 202;
        owner.handler.sendMessage(message);
    }
}
