/*
 * Draw-rect listener for StickerAnimActivity's CustomStickerDrawRectVd; it stores the activity
 * reference and declares no callback methods of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimActivity;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomStickerDrawRectVd;

public class StickerDrawRectListener implements CustomStickerDrawRectVd.Listener {

    public final StickerAnimActivity stickerActivity;

    public StickerDrawRectListener(StickerAnimActivity stickerActivity) {
        this.stickerActivity = stickerActivity;
    }
}
