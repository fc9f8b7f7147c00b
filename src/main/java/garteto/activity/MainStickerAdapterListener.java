/*
 * Listener for MainStickerActivity's asset-sticker list. onBindStickers hides the custom-sticker
 * layout, switches the custom adapter out of GIF mode and points the sticker fragment and its
 * adapter at stickerAssets. onItemClick either toggles preview playback for the sticker already
 * selected on this tab at this index, or replaces the preview with a new animated sticker from the
 * tapped asset. onAddClick does nothing.
 */
package garteto.activity;

import android.view.View;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimelineAnimatedSticker;
import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;

import garteto.ui.StickerListFragment;

public class MainStickerAdapterListener implements StickerListFragment.Listener {
    public final MainStickerActivity mainStickerActivity;

    public MainStickerAdapterListener(MainStickerActivity activity) {
        this.mainStickerActivity = activity;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onBindStickers() {
        // Set the static sticker in Adaptor
        if (mainStickerActivity.stickerFragment.customStickerLayout != null) {
            mainStickerActivity.stickerFragment.customStickerLayout.setVisibility(View.GONE);
        }
        if (mainStickerActivity.customStickerFragment.adapter != null) {
            mainStickerActivity.customStickerFragment.adapter.gifMode = false;
        }
        // The fragment and, when present, its adapter end up sharing the activity's stickerAssets
        // list object rather than a copy.
        mainStickerActivity.stickerFragment.stickerList = mainStickerActivity.stickerAssets;
        if (mainStickerActivity.stickerFragment.adapter != null) {
            mainStickerActivity.stickerFragment.adapter.stickers = mainStickerActivity.stickerFragment.stickerList;
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside stickerAssets are ignored; with 5 assets, for example, position 5 or
        // -1 returns at once.
        if (position < 0 || position >= mainStickerActivity.stickerAssets.size())
            return;
        // A tap counts as a repeat only when a sticker exists, it was made on the current tab and
        // the index matches; anything else creates a new sticker.
        if (mainStickerActivity.currentSticker != null && mainStickerActivity.stickerTabIndex == mainStickerActivity.tabIndex && mainStickerActivity.stickerIndex == position) {
            mainStickerActivity.addingNewSticker = false;
            // When not playing, only the sticker's span plays, from stickerInPoint to
            // stickerInPoint + stickerDuration (in-point 2000000 and duration 3000000 give 2000000
            // to 5000000), and the play button is hidden; when playing, playback stops.
            if (mainStickerActivity.videoController.getStreamingState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                long trimIn = mainStickerActivity.stickerInPoint;
                long trimOut = trimIn + mainStickerActivity.stickerDuration;
                mainStickerActivity.videoController.play(trimIn, trimOut);
                mainStickerActivity.videoController.playButton.setVisibility(View.GONE);
            } else {
                mainStickerActivity.videoController.stop();
            }
        } else {
            // The previous preview sticker is cleared first, and the z-value read after clearing
            // is the one applied to the new sticker.
            mainStickerActivity.clearPreviewSticker();
            float zValue = mainStickerActivity.getTopZValue();
            NvsTimelineAnimatedSticker sticker = mainStickerActivity.timeline.addAnimatedSticker(mainStickerActivity.stickerInPoint, mainStickerActivity.stickerDuration, mainStickerActivity.stickerAssets.get(position).uuid);
            mainStickerActivity.currentSticker = sticker;
            // addAnimatedSticker can return null; currentSticker is then null, the index, uuid and
            // refresh are skipped, and the next tap at any position goes down the create path
            // again.
            if (sticker != null) {
                sticker.setZValue(zValue);
                mainStickerActivity.stickerIndex = position;
                mainStickerActivity.stickerUuid = mainStickerActivity.stickerAssets.get(position).uuid;
                mainStickerActivity.refreshSticker(false, "");
            }
        }
    }
}
