/*
 * Reads the position from the activity's own timeline and streaming context. It then seeks the
 * video fragment's timeline, through the fragment's streaming context, to that same position with
 * the arguments 1 and 0, so the fragment shows the same point.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.EditVideoSpiltActivity;

import garteto.v7.EditTimelineController;

public class EditVideoSplitSeekListener implements EditTimelineController.OnEditSeekListener {
    public final EditVideoSpiltActivity activity;
    public EditVideoSplitSeekListener(EditVideoSpiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        long position = activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline);
        activity.videoFragment.streamingContext.seekTimeline(activity.videoFragment.timeline, position, 1, 0);
    }
}
