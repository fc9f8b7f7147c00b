/*
 * When an edit seek completes, moves the activity's video fragment to the timeline's current
 * position, read from the activity's streaming context, and passes the flag 2 unchanged.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditImageMoveActivity;

import garteto.v7.EditTimelineController;

public class EditImageMoveSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditImageMoveActivity activity;
    public EditImageMoveSeekListener(EditImageMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline),2);
    }
}
