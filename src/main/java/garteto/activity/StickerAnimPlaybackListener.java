/*
 * Edit-seek listener for StickerAnimEffectActivity that, after each seek, moves the timeline
 * controller to the fixed position 1000000 with flag 0, whatever position the seek reached.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimEffectActivity;

import garteto.v7.EditTimelineController;

public class StickerAnimPlaybackListener implements EditTimelineController.OnEditSeekListener {
    public final StickerAnimEffectActivity stickerAnimEffectActivity;

    public StickerAnimPlaybackListener(StickerAnimEffectActivity activity) {
        this.stickerAnimEffectActivity = activity;
    }

    @Override
    public void onSeekCompleted() {
        stickerAnimEffectActivity.timelineController.seekTimeline(1000000L, 0);
    }
}
