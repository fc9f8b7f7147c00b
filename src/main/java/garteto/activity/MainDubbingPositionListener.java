/*
 * After each completed seek, re-seeks MainDubbingActivity's timeline controller to the position
 * the streaming context reports for the activity's timeline, passing flag 0, so the controller
 * follows the engine's reported position.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;

import garteto.v7.PlaybackTimelineController;

public class MainDubbingPositionListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainDubbingActivity mainDubbingActivity;

    public MainDubbingPositionListener(MainDubbingActivity mainDubbingActivity) {
        this.mainDubbingActivity = mainDubbingActivity;
    }

    @Override
    public void onSeekCompleted() {
        mainDubbingActivity.timelineController.seekTimeline(
                mainDubbingActivity.streamingContext.getTimelineCurrentPosition(mainDubbingActivity.timeline),
                0);
    }
}
