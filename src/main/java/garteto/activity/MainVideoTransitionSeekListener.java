/*
 * Once a playback seek completes, reads the current position of the activity's timeline from its
 * streaming context and seeks the video fragment there, with the flag 2.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;

import garteto.v7.PlaybackTimelineController;

public class MainVideoTransitionSeekListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainVideoTransitionActivity activity;
    public MainVideoTransitionSeekListener(MainVideoTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline), 2);
    }
}
