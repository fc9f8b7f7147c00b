/*
 * After a playback seek completes, hands the activity's current sticker to the video controller at
 * once. 100 ms later it updates the displayed position from the timeline and then refreshes the
 * sticker view, in that order.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

import garteto.v7.PlaybackTimelineController;

public class StickerTimelineListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final MainStickerActivity activity;
    public StickerTimelineListener (MainStickerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSeekCompleted() {
        activity.videoController.currentSticker = activity.currentSticker;
        activity.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.updateCurrentPosition(activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline));
                activity.refreshStickerView();
            }
        }, 100);
    }
}
