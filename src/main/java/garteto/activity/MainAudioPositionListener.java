/*
 * Seek listener for MainAudioActivity: when a seek finishes, it reads the streaming context's
 * current position on the activity timeline and seeks the timeline controller to that same
 * position with flag 0.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainAudioActivity;

import garteto.v7.PlaybackTimelineController;

public class MainAudioPositionListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainAudioActivity mainAudioActivity;

    public MainAudioPositionListener(MainAudioActivity mainAudioActivity) {
        this.mainAudioActivity = mainAudioActivity;
    }

    @Override
    public void onSeekCompleted() {
        mainAudioActivity.timelineController
                .seekTimeline(mainAudioActivity.streamingContext.getTimelineCurrentPosition(mainAudioActivity.timeline), 0);
    }
}
