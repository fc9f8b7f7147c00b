/*
 * Moves the current caption vertically so that its highest-Y corner lands at half the timeline's
 * image height. The corners are sorted by Y to measure the caption's height. The caption is then
 * shifted, the screen is redrawn, alignment type 3 is recorded, and the new translation is saved
 * into the selected caption's info.
 */
package garteto.v7;

import android.graphics.PointF;
import android.view.View;

import com.meicam.sdk.NvsTimelineCaption;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import java.util.Collections;
import java.util.List;

import garteto.b2.CaptionPlacement;
import garteto.activity.TextStyleItemListener;
import garteto.y7.DialogUtils;

public class CaptionAlignTopListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public CaptionAlignTopListener(TextPlaceFragment textPlaceFragment) {
        fragment = textPlaceFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            TextStyleActivity activity = ((TextStyleItemListener) fragment.listener).textStyleActivity;
            NvsTimelineCaption caption = activity.currentCaption;
            if (caption == null) {
                return;
            }
            List<PointF> boundingRect = caption.getBoundingRectangleVertices();
            if (boundingRect == null) {
                return;
            }
            if (boundingRect.size() < 4) {
                // Index 0 holds the smallest Y and index 3 the largest, so four vertices are
                // required.
                return;
            }
            // 根据 Y 坐标 排序
            Collections.sort(boundingRect, new DialogUtils.YComparator());
            // 文字高度
            float textHeight = boundingRect.get(3).y - boundingRect.get(0).y;
            // 求偏移量
            float offset = activity.timeline.getVideoRes().imageHeight / 2 - boundingRect.get(0).y - textHeight;
            // 修改在 Y 轴上的偏移量
            CaptionPlacement.translateCaption(0.0f, offset, activity.currentCaption);
            // The offset is imageHeight / 2 - y0 - height, so y3 ends at imageHeight / 2. For
            // example, with a height of 720, y0 = -50 and y3 = 30, the height is 80 and the offset
            // is 360 + 50 - 80 = 330, which moves y0 to 280 and y3 to 360.
            activity.refreshCaptions();

            activity.alignType = 3;
            int selectedIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            // The translation is copied only when the selected caption has a saved info entry at a
            // non-negative index.
            if (selectedIndex >= 0) {
                //保存选中字幕样式的相关信息
                activity.captionInfoList.get(selectedIndex).setTranslation(activity.currentCaption.getCaptionTranslation());
            }
        }
    }
}
