/*
 * Each timer tick sends empty message 110 to the activity's handler, so the work runs on the
 * handler's thread instead of the timer thread.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import java.util.TimerTask;

public class TextStyleTimerTask extends TimerTask {
    public final TextStyleActivity activity;
    public TextStyleTimerTask(TextStyleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.handler.sendEmptyMessage(110);
    }
}
