/*
 * Once an edit seek completes, reads the activity timeline's current position and has the video
 * fragment seek there, passing the flag 2 as the other edit screens do.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoDurationActivity;

import garteto.v7.EditTimelineController;

public class EditVideoDurationSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditVideoDurationActivity activity;
    public EditVideoDurationSeekListener(EditVideoDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline), 2);
    }
}
