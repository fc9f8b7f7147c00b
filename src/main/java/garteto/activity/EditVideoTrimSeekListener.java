/*
 * When an edit seek completes, reads the current position of the activity's timeline and hands it,
 * with the activity, to the static EditVideoTrimActivity.updatePlayPosition.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoTrimActivity;

import garteto.v7.EditTimelineController;

public class EditVideoTrimSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditVideoTrimActivity activity;
    public EditVideoTrimSeekListener(EditVideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        EditVideoTrimActivity.updatePlayPosition(activity, activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline));
    }
}
