/*
 * After a playback seek completes, moves the video fragment to the current position of the
 * activity's timeline, passing the flag 0 where the edit screens pass 2.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;

import garteto.v7.PlaybackTimelineController;

public class MainVideoTimelineListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainVideoActivity activity;
    public MainVideoTimelineListener (MainVideoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSeekCompleted() {
        activity.videoFragment.seekTimeline(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline), 0);
    }
}
