/*
 * Applies a tapped caption style package to the current caption by its uuid and records the row in
 * the activity and the uuid in the stored info, then redraws. Nothing happens when no caption is
 * current or no listener is attached.
 */
package garteto.v7;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleListener;
import garteto.listener.AssetItemListener;

/** Gives the current caption the tapped caption style package; the first row is no style. */
public class StyleItemClickListener implements AssetItemListener {
    public final TextStyleListFragment owner;

    public StyleItemClickListener(TextStyleListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (owner.listener != null) {
            TextStyleActivity activity = ((TextStyleListener) owner.listener).textStyleActivity;
            if (activity.currentCaption != null) {
                // Row 0 maps to the empty uuid, which is the no-style row. Any other row takes the
                // uuid at the same position in owner.assets, so the asset list and the adapter
                // rows must line up.
                String uuid = position == 0 ? "" : owner.assets.get(position).getAsset().uuid;
                activity.styleSelectedIndex = position;
                activity.currentCaption.applyCaptionStyle(uuid);
                int index = activity.getCaptionInfoIndex(activity.selectedCaption);
                if (index >= 0) {
                    activity.captionInfoList.get(index).setCaptionStyleUuid(uuid);
                }
                // The preview is redrawn last, after both the live caption and its stored info
                // hold the new uuid.
                activity.refreshCaptions();
            }
        }
    }
}
