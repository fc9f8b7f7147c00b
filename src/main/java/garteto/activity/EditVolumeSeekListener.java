/*
 * After an edit seek completes, seeks the video fragment to the activity timeline's current
 * position, read from the streaming context, passing the flag 2.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoVolumeActivity;

import garteto.v7.EditTimelineController;

public class EditVolumeSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditVideoVolumeActivity activity;
    public EditVolumeSeekListener(EditVideoVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline), 2);
    }
}
