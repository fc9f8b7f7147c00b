/*
 * On each timer tick, posts a message with what = 202 to the asset list fragment's handler. The
 * fragment's handling of that message then runs on the handler's thread instead of the timer
 * thread.
 */
package garteto.v7;

import android.os.Message;

import java.util.TimerTask;

public class MessageTickTask extends TimerTask {
    public final AssetListFragment fragment;

    public MessageTickTask(AssetListFragment videosFragment) {
        super();
        this.fragment = videosFragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 202;
        fragment.handler.sendMessage(message);
    }
}
