/*
 * When an edit seek completes, reads the current position of the activity's timeline from its
 * streaming context. It passes that position, with the activity, to the static
 * EditAdjustmentActivity.updatePlayPosition.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditAdjustmentActivity;

import garteto.v7.EditTimelineController;

public class EditAdjustmentSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditAdjustmentActivity activity;
    public EditAdjustmentSeekListener(EditAdjustmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        EditAdjustmentActivity.updatePlayPosition(activity, activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline));
    }
}
