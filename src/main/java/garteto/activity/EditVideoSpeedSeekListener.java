/*
 * When an edit seek completes, the video fragment follows to the activity timeline's current
 * position, read through the activity's streaming context, with the flag 2.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoSpeedActivity;

import garteto.v7.EditTimelineController;

public class EditVideoSpeedSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditVideoSpeedActivity activity;
    public EditVideoSpeedSeekListener(EditVideoSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline), 2);
    }
}
