/*
 * Listener for MainStickerActivity's custom-sticker list. onAddClick opens OnlyImageActivity with
 * a media-source code. onBindStickers shows the custom layout, puts the custom adapter into GIF
 * mode and gives it customStickers. onItemClick toggles playback for the already selected sticker,
 * or adds a custom sticker from the tapped entry, using the local file for GIFs.
 */
package garteto.activity;

import android.os.Bundle;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;
import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;
import com.meicam.sdk.NvsStreamingContext;

import garteto.ui.StickerListFragment;
import garteto.x7.ActivityNavigator;

import java.io.File;

public class StickerMediaListener implements StickerListFragment.Listener {
    public final MainStickerActivity mainStickerActivity;

    public StickerMediaListener(MainStickerActivity activity) {
        this.mainStickerActivity = activity;
    }

    @Override
    public void onAddClick() {
        Bundle temp = new Bundle();
        // The value 4003 is passed under the key select_media_from for OnlyImageActivity to read;
        // navigation starts from whichever activity ActivityNavigator reports as current.
        temp.putInt("select_media_from", 4003);
        ActivityNavigator.getInstance().navigateTo(ActivityNavigator.getInstance().getCurrentActivity(), OnlyImageActivity.class, temp);
    }

    @Override
    public void onBindStickers() {
        // Set the custom stickers in Adaptor
        if (mainStickerActivity.customStickerFragment.customStickerLayout != null) {
            mainStickerActivity.customStickerFragment.customStickerLayout.setVisibility(View.VISIBLE);
        }
        if (mainStickerActivity.customStickerFragment.adapter != null) {
            mainStickerActivity.customStickerFragment.adapter.gifMode = true;
        }
        // This step has its own null check and hands the adapter the activity's customStickers
        // list object itself, not a copy.
        if (mainStickerActivity.customStickerFragment.adapter != null) {
            mainStickerActivity.customStickerFragment.adapter.gifStickers = mainStickerActivity.customStickers;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions are checked against customStickers, not stickerAssets, because this listener
        // indexes the custom list.
        if (position < 0 || position >= mainStickerActivity.customStickers.size())
            return;
        // Same repeat test as the asset list: an existing sticker with the same tab and index
        // toggles playback of its span instead of adding a sticker.
        if (mainStickerActivity.currentSticker != null && mainStickerActivity.stickerTabIndex == mainStickerActivity.tabIndex && mainStickerActivity.stickerIndex == position) {
            mainStickerActivity.addingNewSticker = false;
            if (mainStickerActivity.videoController.getStreamingState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                long trimIn = mainStickerActivity.stickerInPoint;
                long trimOut = trimIn + mainStickerActivity.stickerDuration;
                mainStickerActivity.videoController.play(trimIn, trimOut);
                mainStickerActivity.videoController.playButton.setVisibility(View.GONE);
            } else {
                mainStickerActivity.videoController.stop();
            }
        } else {
            mainStickerActivity.clearPreviewSticker();
            String filePath = mainStickerActivity.customStickers.get(position).filePath;
            // The extension is taken from the last dot: 'clip.GIF' gives '.GIF', which lowercases
            // to match '.gif'; a path with no dot gives '' and takes the non-GIF branch.
            int dotIndex = filePath.lastIndexOf(".");
            String extension = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
            if (extension.toLowerCase().equals(".gif")) {
                String localPath = mainStickerActivity.customStickers.get(position).localPath;
                // GIFs use localPath and are added only if that file exists; otherwise the tap
                // adds nothing, though the preview sticker has already been cleared.
                if (new File(localPath).exists()) {
                    mainStickerActivity.addCustomSticker(position, localPath);
                }
            } else {
                // Non-GIF entries pass filePath straight through, with no existence check.
                mainStickerActivity.addCustomSticker(position, mainStickerActivity.customStickers.get(position).filePath);
            }
        }
    }

}
