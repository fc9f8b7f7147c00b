/*
 * Moves the current caption so that its leftmost corner sits at minus half the timeline's image
 * width. It then records left alignment, redraws, and copies the new translation into the selected
 * caption's saved info.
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

public class CaptionAlignLeftListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public CaptionAlignLeftListener(TextPlaceFragment textPlaceFragment) {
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
            // The caption's corners come from the SDK and are sorted below so that index 0 holds
            // the smallest X.
            List<PointF> boundingRect = caption.getBoundingRectangleVertices();
            if (boundingRect == null) {
                return;
            }
            // At least four vertices are required because indices 0 and 3 are read after sorting.
            // The offset is -(imageWidth / 2 + x0). For example, with a width of 1280 and x0 =
            // -200, the offset is -(640 - 200) = -440, which moves x0 to -640.
            if (boundingRect.size() < 4) {
                return;
            }
            // 根据 X 坐标 排序
            Collections.sort(boundingRect, new DialogUtils.XComparator());
            // 求偏移量
            float offset = -(activity.timeline.getVideoRes().imageWidth / 2 + boundingRect.get(0).x);

            // 修改在 X 轴上的偏移量
            CaptionPlacement.translateCaption(offset, 0.0f, activity.currentCaption);
            //修改偏移类型为左偏移
            activity.alignType = 0;
            // The caption is redrawn only after the translation and alignType are updated, so the
            // refresh sees both.
            activity.refreshCaptions();

            // The translation is saved only when the selected caption has an entry in
            // captionInfoList, so that the position survives later style changes.
            int selectedIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (selectedIndex >= 0) {
                //保存选中字幕样式的相关信息
                activity.captionInfoList.get(selectedIndex).setTranslation(activity.currentCaption.getCaptionTranslation());
            }
        }
    }
}
