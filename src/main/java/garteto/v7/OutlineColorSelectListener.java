/*
 * Handles taps on an outline colour item. It checks the tap, moves the selection mark, then turns
 * the outline on or off on the live caption and in its stored caption info. Afterwards it syncs
 * the outline panel and redraws the captions.
 */
package garteto.v7;

import android.view.View;

import com.meicam.sdk.NvsColor;

import garteto.activity.TextStyleCallback;
import garteto.listener.AssetItemListener;
import garteto.y7.ColorUtil;

public class OutlineColorSelectListener implements AssetItemListener {
    public final TextOutlineFragment owner;

    public OutlineColorSelectListener(TextOutlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int styleIndex) {
        if (owner.listener != null) {
            // 这个地方来更新一个item选择的状况
            TextStyleCallback callback = (TextStyleCallback) owner.listener;
            // The tap is ignored when the index is out of range or no caption is current. Tapping
            // the item that is already selected also does nothing.
            if (styleIndex < 0 || styleIndex >= callback.textStyleActivity.outlineColorList.size()) {
                return;
            }
            if (callback.textStyleActivity.currentCaption == null) {
                return;
            }
            if (callback.textStyleActivity.outlineSelectedIndex != styleIndex) {
                // The old mark is cleared before the new one is set, so only one item shows as
                // selected. notifyDataSetChanged then redraws every row.
                callback.textStyleActivity.outlineColorList.get(callback.textStyleActivity.outlineSelectedIndex).mSelected = false;
                callback.textStyleActivity.outlineColorList.get(styleIndex).mSelected = true;
                callback.textStyleActivity.outlineFragment.adapter.notifyDataSetChanged();

                callback.textStyleActivity.outlineSelectedIndex = styleIndex;
                // Every new pick resets opacity to 100, so changing colour discards any earlier
                // opacity.
                callback.textStyleActivity.outlineOpacity = 100;
                // When i is negative the stored info is left alone and only the live caption
                // changes.
                int i = callback.textStyleActivity.getCaptionInfoIndex(callback.textStyleActivity.selectedCaption);

                // Index 0 means no outline, so drawing is switched off and the width becomes 0.
                // Any other index draws a width-8 outline. For example, index 3 converts
                // outlineColorList.get(3).mColorValue through ColorUtil.toNvsColor.
                if (styleIndex == 0) {
                    callback.textStyleActivity.currentCaption.setDrawOutline(false);
                    callback.textStyleActivity.outlineWidth = 0;
                    if (i >= 0) {
                        callback.textStyleActivity.captionInfoList.get(i).setHasOutline(false);
                    }
                } else {
                    callback.textStyleActivity.outlineWidth = 8;
                    callback.textStyleActivity.currentCaption.setDrawOutline(true);
                    NvsColor nvsColor = ColorUtil.toNvsColor(callback.textStyleActivity.outlineColorList.get(styleIndex).mColorValue);
                    callback.textStyleActivity.currentCaption.setOutlineColor(nvsColor);
                    callback.textStyleActivity.currentCaption.setOutlineWidth(callback.textStyleActivity.outlineWidth);
                    if (i >= 0) {
                        callback.textStyleActivity.captionInfoList.get(i).setHasOutline(true);
                        callback.textStyleActivity.captionInfoList.get(i).setOutlineColor(callback.textStyleActivity.outlineColorList.get(styleIndex).mColorValue);
                        callback.textStyleActivity.captionInfoList.get(i).setOutlineWidth(callback.textStyleActivity.outlineWidth);
                        callback.textStyleActivity.captionInfoList.get(i).setOutlineColorAlpha(callback.textStyleActivity.outlineOpacity);
                    }
                }
                // The panel's width and opacity controls are set to the values just chosen, before
                // captions refresh.
                callback.textStyleActivity.outlineFragment.setOutlineWidth(callback.textStyleActivity.outlineWidth);
                callback.textStyleActivity.outlineFragment.setOutlineOpacity(callback.textStyleActivity.outlineOpacity);
                callback.textStyleActivity.refreshCaptions();
            }
        }
    }
}
