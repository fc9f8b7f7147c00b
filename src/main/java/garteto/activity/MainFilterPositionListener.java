/*
 * After each completed seek, re-seeks MainFilterEffectActivity's timeline controller to the
 * position the streaming context reports for the activity's timeline, passing flag 0, so the
 * controller follows the engine's reported position.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;

import garteto.v7.PlaybackTimelineController;

public class MainFilterPositionListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainFilterEffectActivity mainFilterEffectActivity;

    public MainFilterPositionListener(MainFilterEffectActivity activity) {
        this.mainFilterEffectActivity = activity;
    }

    @Override
    public void onSeekCompleted() {
        mainFilterEffectActivity.timelineController.seekTimeline(mainFilterEffectActivity.streamingContext
                .getTimelineCurrentPosition(mainFilterEffectActivity.timeline), 0);
    }
}
