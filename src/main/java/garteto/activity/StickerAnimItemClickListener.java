/*
 * Item-click listener for StickerAnimEffectActivity's sticker asset list. A tap on a valid
 * position hides the hint and shows the sticker panel. If that asset is already selected, the
 * timeline is replayed. Otherwise the timeline's custom animated sticker is swapped for one built
 * from the tapped asset, spanning the whole timeline, and playback starts from 0.
 */
package garteto.activity;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimEffectActivity;

import garteto.listener.AssetItemListener;

public class StickerAnimItemClickListener implements AssetItemListener {
    public final StickerAnimEffectActivity stickerAnimEffectActivity;

    public StickerAnimItemClickListener(StickerAnimEffectActivity activity) {
        this.stickerAnimEffectActivity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Out-of-range positions return before any view or timeline change; with 4 assets, for
        // example, position 4 does nothing.
        if (position < 0 || position >= stickerAnimEffectActivity.stickerAssets.size()) {
            return;
        }
        if (stickerAnimEffectActivity.hintView.getVisibility() != View.GONE) {
            stickerAnimEffectActivity.hintView.setVisibility(View.GONE);
        }
        if (stickerAnimEffectActivity.stickerPanel.getVisibility() != View.VISIBLE) {
            stickerAnimEffectActivity.stickerPanel.setVisibility(View.VISIBLE);
        }

        int index = stickerAnimEffectActivity.getSelectedIndex();
        // The replay branch needs a non-negative index equal to position: with index 2 selected,
        // tapping 2 replays without rebuilding and tapping 3 rebuilds.
        if (index >= 0 && index == position) {
            stickerAnimEffectActivity.timelineController.play(0, stickerAnimEffectActivity.timeline.getDuration());
            return;
        }

        // The previous sticker is removed from the timeline before the new one is added, so this
        // path keeps one custom sticker on it.
        if (stickerAnimEffectActivity.animatedSticker != null) {
            stickerAnimEffectActivity.timeline.removeAnimatedSticker(stickerAnimEffectActivity.animatedSticker);
            stickerAnimEffectActivity.animatedSticker = null;
        }
        stickerAnimEffectActivity.stickerUuid = stickerAnimEffectActivity.stickerAssets.get(position).uuid;
        long stickerPosition = 0;
        // With the start fixed at 0, the duration equals the full timeline duration; a timeline of
        // 10000000 gives a sticker covering 0 to 10000000.
        long duration = stickerAnimEffectActivity.timeline.getDuration() - stickerPosition;
        stickerAnimEffectActivity.animatedSticker = stickerAnimEffectActivity.timeline.addCustomAnimatedSticker(stickerPosition, duration, stickerAnimEffectActivity.stickerUuid, stickerAnimEffectActivity.customStickerPath);
        stickerAnimEffectActivity.timelineController.play(0, stickerAnimEffectActivity.timeline.getDuration());
    }
}
