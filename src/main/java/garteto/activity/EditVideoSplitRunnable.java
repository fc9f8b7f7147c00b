/*
 * Centres the split time span horizontally on the screen by setting its offset.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoSpiltActivity;

import garteto.y7.MediaUtils;

public class EditVideoSplitRunnable implements Runnable {
    public final EditVideoSpiltActivity activity;
    public EditVideoSplitRunnable(EditVideoSpiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen width is halved in integer arithmetic before the cast, so adding 0.5 and
        // flooring leaves that value as it is. A width of 1080 with a spanWidth of 100 gives 540 -
        // 50 = 490.
        double max = (double) (MediaUtils.getScreenWidth(activity) / 2);
        int time = (int) Math.floor(max + 0.5);
        int length = time - activity.spiltTimeSpan.spanWidth / 2;
        activity.spiltTimeSpan.setOffset(length);
    }
}
