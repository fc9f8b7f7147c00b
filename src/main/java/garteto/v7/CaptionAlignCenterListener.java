/*
 * Centres the current caption horizontally on its X origin. The caption's corner points are sorted
 * by X and its horizontal midpoint is measured. The caption is then shifted so that the midpoint
 * lands on zero. The screen is redrawn, and the new translation is stored in the caption's saved
 * info.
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

public class CaptionAlignCenterListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public CaptionAlignCenterListener(TextPlaceFragment textPlaceFragment) {
        fragment = textPlaceFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            // The listener is cast to reach the text style screen, so this only works when the
            // fragment's listener is a TextStyleItemListener.
            TextStyleActivity activity = ((TextStyleItemListener) fragment.listener).textStyleActivity;
            NvsTimelineCaption caption = activity.currentCaption;
            if (caption == null) {
                return;
            }
            List<PointF> boundingRect = caption.getBoundingRectangleVertices();
            if (boundingRect == null) {
                return;
            }
            // After sorting, index 0 is the leftmost vertex and index 3 is the rightmost, so all
            // four corners are needed. The offset is the negated midpoint. For example, x0 = -100
            // and x3 = 300 give a midpoint of 100 and an offset of -100, so the caption spans -200
            // to 200.
            if (boundingRect.size() < 4) {
                return;
            }
            // 根据 X 坐标 排序
            Collections.sort(boundingRect, new DialogUtils.XComparator());
            // 求偏移量
            float offset = -(boundingRect.get(0).x + (boundingRect.get(3).x - boundingRect.get(0).x) / 2);
            // 修改在 X 轴上的偏移量
            CaptionPlacement.translateCaption(offset, 0.0f, activity.currentCaption);
            activity.refreshCaptions();

            // Align type 1 marks centre alignment. The left listener uses 0 and the right listener
            // uses 2.
            activity.alignType = 1;
            // A negative index means the selected caption has no saved info entry, so nothing is
            // persisted.
            int selectedIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            if (selectedIndex >= 0) {
                //保存选中字幕样式的相关信息
                activity.captionInfoList.get(selectedIndex).setTranslation(activity.currentCaption.getCaptionTranslation());
            }
        }
    }
}
