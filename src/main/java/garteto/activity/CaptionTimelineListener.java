/*
 * After a playback seek finishes, hands the activity's current caption to the video fragment. 100
 * ms later it selects and redraws that caption there and updates the activity's displayed
 * position.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainTextActivity;

import garteto.v7.PlaybackTimelineController;

public class CaptionTimelineListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainTextActivity activity;
    public CaptionTimelineListener (MainTextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSeekCompleted() {
        activity.videoFragment.currentCaption = activity.currentCaption;
        // The position is read when the delayed task runs, not when the seek completed, so it
        // shows where the timeline is 100 ms later.
        activity.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.videoFragment.selectCaption(activity.currentCaption);
                activity.videoFragment.refreshView();
                activity.updateCurrentPosition(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline));
            }
        }, 100);
    }
}
