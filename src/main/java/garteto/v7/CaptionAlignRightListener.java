/*
 * Moves the current caption so that its rightmost corner sits at half the timeline's image width.
 * It then redraws, records right alignment (type 2), and copies the new translation into the
 * selected caption's saved info.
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

public class CaptionAlignRightListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public CaptionAlignRightListener(TextPlaceFragment textPlaceFragment) {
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
            // Index 3 after the X sort is the rightmost vertex, so four vertices are required. The
            // offset is imageWidth / 2 - x3. For example, with a width of 1280 and x3 = 300, the
            // offset is 340, which puts the right edge at 640.
            if (boundingRect.size() < 4) {
                return;
            }
            // 根据 X 坐标 排序
            Collections.sort(boundingRect, new DialogUtils.XComparator());
            // 求偏移量
            float offset = activity.timeline.getVideoRes().imageWidth / 2 - boundingRect.get(3).x;
            // 修改在 X 轴上的偏移量
            CaptionPlacement.translateCaption(offset, 0.0f, activity.currentCaption);
            // Only the X translation changes, so the caption's vertical position is kept.
            activity.refreshCaptions();

            activity.alignType = 2;
            int selectedIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            // A negative index skips the save when the selected caption is not in captionInfoList.
            if (selectedIndex >= 0) {
                //保存选中字幕样式的相关信息
                activity.captionInfoList.get(selectedIndex).setTranslation(activity.currentCaption.getCaptionTranslation());
            }
        }
    }
}
