package garteto.b2;

import android.graphics.PointF;

import com.meicam.sdk.NvsTimelineCaption;

/** Caption placement helpers. */
public class CaptionPlacement {
    /** Moves the caption by the offset, in timeline coordinates. */
    public static void translateCaption(float dx, float dy, NvsTimelineCaption caption) {
        PointF translation = caption.getCaptionTranslation();
        caption.setCaptionTranslation(new PointF(translation.x + dx, translation.y + dy));
    }
}
