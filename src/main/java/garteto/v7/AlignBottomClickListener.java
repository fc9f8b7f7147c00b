/*
 * Handles the place panel's align-bottom tap. It reads the current caption's four corners from the
 * text style screen and moves the caption only vertically by the computed offset. It then redraws
 * the captions and copies the caption's new translation into its saved CaptionInfo, so the
 * placement is kept.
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

/**
 * Moves the caption so its lowest y corner meets minus half the frame height, then saves the
 * translation.
 */
public class AlignBottomClickListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public AlignBottomClickListener(TextPlaceFragment textPlaceFragment) {
        fragment = textPlaceFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            // The cast requires the fragment's listener to be a TextStyleItemListener. Through it
            // the handler reaches the activity that owns the caption, the timeline and the saved
            // caption list.
            TextStyleActivity activity = ((TextStyleItemListener) fragment.listener).textStyleActivity;
            NvsTimelineCaption caption = activity.currentCaption;
            if (caption == null) {
                return;
            }
            List<PointF> boundingRect = caption.getBoundingRectangleVertices();
            // Four corners are needed because the offset reads from the sorted list; with fewer,
            // the tap does nothing.
            if (boundingRect == null || boundingRect.size() < 4) {
                return;
            }
            Collections.sort(boundingRect, new DialogUtils.YComparator());
            // imageHeight / 2 is integer division, so an odd height rounds down. Example: height
            // 720 and a first sorted corner y of -100 give offset -(360 + -100) = -260.
            float offset = -(activity.timeline.getVideoRes().imageHeight / 2 + boundingRect.get(0).y);
            CaptionPlacement.translateCaption(0.0f, offset, activity.currentCaption);
            activity.refreshCaptions();

            // Records 5 as the last alignment; the vertical-center handler records 4 in the same
            // field.
            activity.alignType = 5;
            int selectedIndex = activity.getCaptionInfoIndex(activity.selectedCaption);
            // A caption with no saved info (index below zero) moves on screen, but its translation
            // is not stored.
            if (selectedIndex >= 0) {
                activity.captionInfoList.get(selectedIndex).setTranslation(activity.currentCaption.getCaptionTranslation());
            }
        }
    }
}
