package garteto.util;

import android.graphics.PointF;

import com.evvedor.slideshowmaker.videomaker.model.CaptionInfo;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.List;

import garteto.y7.ColorUtil;

/** Builds the editor's timeline from TimelineData and applies themes and captions to it. */
public class TimelineUtil {
    /** How long each picture shows, in microseconds. */
    public static final long PICTURE_DURATION = 4000000L;
    /** The slideshow timeline's audio tracks: the music and the dubbing. */
    public static final int MUSIC_TRACK = 0;
    public static final int DUBBING_TRACK = 1;

    /** The slideshow's one timeline, kept in TimelineData: the editor and every screen it opens work on it. */
    public static NvsTimeline slideshowTimeline() {
        TimelineData data = TimelineData.instance();
        if (data.getTimeline() == null) {
            data.setTimeline(createTimeline());
            data.getTimeline().appendAudioTrack();
            data.getTimeline().appendAudioTrack();
        }
        return data.getTimeline();
    }

    public static NvsTimeline createTimeline() {
        NvsVideoResolution videoRes = new NvsVideoResolution();
        videoRes.imageWidth = 1280;
        videoRes.imageHeight = 720;
        NvsTimeline timeline = NvsStreamingContext.getInstance().createTimeline(videoRes);
        NvsVideoTrack track = timeline.appendVideoTrack();
        TimelineData data = TimelineData.instance();
        for (String path : data.getClipPaths()) {
            track.appendClip(path, 0, PICTURE_DURATION);
        }
        String title = data.getThemeCptionTitle();
        if (title != null && !title.isEmpty()) {
            timeline.setThemeTitleCaptionText(title);
        }
        applyTheme(timeline, data.getThemeData());
        applyCaptions(timeline, data.getCaptionData());
        return timeline;
    }

    /** Applies the theme package, or removes the current theme when there is no id. */
    public static boolean applyTheme(NvsTimeline timeline, String themeId) {
        if (themeId == null || themeId.isEmpty()) {
            timeline.removeCurrentTheme();
            return true;
        }
        return timeline.applyTheme(themeId);
    }

    /** Puts the user's captions back on the timeline in place of those it holds. */
    public static void applyCaptions(NvsTimeline timeline, List<CaptionInfo> captions) {
        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null) {
            caption = caption.getCategory() == NvsTimelineCaption.USER_CATEGORY ? timeline.removeCaption(caption) : timeline.getNextCaption(caption);
        }
        if (captions == null) {
            return;
        }
        for (CaptionInfo info : captions) {
            applyCaptionStyle(timeline.addCaption(info.getText(), info.getInPoint(), info.getDuration(), null), info);
        }
    }

    /** Gives the caption the z value and the style kept in its info. */
    public static void applyCaptionStyle(NvsTimelineCaption caption, CaptionInfo info) {
        caption.setZValue(info.getZValue());
        caption.applyCaptionStyle(info.getCaptionStyleUuid());
        caption.setTextColor(ColorUtil.toNvsColor(info.getCaptionColor()));
        if (info.getCaptionSize() >= 0) {
            caption.setFontSize(info.getCaptionSize());
        }
        caption.setFontByFilePath(info.getFont());
        caption.setBold(info.isBold());
        caption.setItalic(info.isItalic());
        caption.setDrawShadow(info.isShadow());
        if (info.isShadow()) {
            caption.setShadowOffset(new PointF(7f, -7f));
            caption.setShadowColor(new NvsColor(0f, 0f, 0f, 0.5f));
        }
        caption.setDrawOutline(info.isHasOutline());
        if (info.isHasOutline()) {
            NvsColor outlineColor = ColorUtil.toNvsColor(info.getOutlineColor());
            outlineColor.a = info.getOutlineColorAlpha() / 100f;
            caption.setOutlineColor(outlineColor);
            caption.setOutlineWidth(info.getOutlineWidth());
        }
        if (info.getTranslation() != null) {
            caption.setCaptionTranslation(info.getTranslation());
        }
    }
}
