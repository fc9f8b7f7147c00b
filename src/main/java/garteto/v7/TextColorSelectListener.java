/*
 * Handles a tap on a swatch in the text colour list. When a caption is being edited and the tapped
 * index differs from the selected one, it moves the selection mark and resets opacity to 100. It
 * then paints the live caption with the swatch colour, saves that colour on the caption's stored
 * info and refreshes the captions.
 */
package garteto.v7;

import android.view.View;

import com.meicam.sdk.NvsColor;

import garteto.activity.TextStyleCallbackAdapter;
import garteto.listener.AssetItemListener;
import garteto.y7.ColorUtil;

public class TextColorSelectListener implements AssetItemListener {

    public final TextColorFragment owner;

    public TextColorSelectListener(TextColorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (owner.listener != null) {
            TextStyleCallbackAdapter callback = (TextStyleCallbackAdapter) owner.listener;
            if (callback == null) {
                throw null;
            }
            if (position >= 0 && position <= callback.textStyleActivity.colorList.size()) {
                if (null != callback.textStyleActivity.currentCaption) {
                    int selectedIndex = callback.textStyleActivity.selectedColorIndex;
                    // Tapping the swatch that is already selected does nothing, so opacity is
                    // reset only when the colour changes.
                    if (selectedIndex != position) {
                        // A negative selectedColorIndex means no swatch is marked yet, so there is
                        // no mark to clear.
                        if (selectedIndex >= 0) {
                            callback.textStyleActivity.colorList.get(selectedIndex).mSelected = false;
                        }
                        callback.textStyleActivity.colorList.get(position).mSelected = true;
                        callback.textStyleActivity.textColorFragment.colorAdapter.notifyDataSetChanged();
                        callback.textStyleActivity.selectedColorIndex = position;
                        // Opacity returns to full with each new colour, in both the activity's
                        // colorAlpha and the fragment's slider; a caption at 40, for example, goes
                        // back to 100.
                        callback.textStyleActivity.colorAlpha = 100;
                        callback.textStyleActivity.textColorFragment.setAlphaProgress(100);

                        // The live caption always gets the new colour. The stored info gets the
                        // raw colour value and opacity 100 only when the selected caption is found.
                        NvsColor color = ColorUtil.toNvsColor(callback.textStyleActivity.colorList.get(position).mColorValue);
                        callback.textStyleActivity.currentCaption.setTextColor(color);

                        int index = callback.textStyleActivity.getCaptionInfoIndex(callback.textStyleActivity.selectedCaption);
                        if (index >= 0) {
                            callback.textStyleActivity.captionInfoList.get(index).setCaptionColor(callback.textStyleActivity.colorList.get(position).mColorValue);
                            callback.textStyleActivity.captionInfoList.get(index).setCaptionColorAlpha(100);
                        }
                        callback.textStyleActivity.refreshCaptions();
                    }
                }
            }
        }
    }
}
