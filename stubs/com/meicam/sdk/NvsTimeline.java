package com.meicam.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the engine's timeline: video tracks, captions and the applied theme, with the
 * playback position that the streaming context moves. Its length is that of its longest track.
 */
public class NvsTimeline {
    long currentPosition;
    private final NvsAssetPackageManager packageManager;
    private final NvsVideoResolution videoRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsTimelineCaption> captions = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    private final List<NvsTimelineVideoFx> videoFxs = new ArrayList<>();
    private final List<NvsTimelineAnimatedSticker> animatedStickers = new ArrayList<>();
    private String themeId;
    private String themeTitleCaptionText;

    NvsTimeline(NvsAssetPackageManager packageManager, NvsVideoResolution videoRes) {
        this.packageManager = packageManager;
        this.videoRes = videoRes;
    }

    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    /**
     * The caption style package id is ignored, so the new caption reports an empty style id; the
     * engine applies that style to the caption.
     */
    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration, NvsTimelineCaption.USER_CATEGORY, NvsTimelineCaption.ROLE_IN_THEME_GENERAL);
        captions.add(caption);
        return caption;
    }

    /** Removes the caption and returns the one after it. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        NvsTimelineCaption next = getNextCaption(caption);
        captions.remove(caption);
        return next;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

    /** The captions shown at the position, in the order they were added. */
    public List<NvsTimelineCaption> getCaptionsByTimelinePosition(long position) {
        List<NvsTimelineCaption> list = new ArrayList<>();
        for (NvsTimelineCaption caption : captions) {
            if (caption.getInPoint() <= position && position < caption.getOutPoint()) {
                list.add(caption);
            }
        }
        return list;
    }

    /** Removes the sticker and returns the one after it. */
    public NvsTimelineAnimatedSticker removeAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        int index = animatedStickers.indexOf(sticker);
        animatedStickers.remove(sticker);
        return index < 0 || index >= animatedStickers.size() ? null : animatedStickers.get(index);
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    public NvsTimelineCaption getNextCaption(NvsTimelineCaption caption) {
        int index = captions.indexOf(caption);
        return index < 0 || index + 1 >= captions.size() ? null : captions.get(index + 1);
    }

    /** Replaces the current theme and its captions; the title caption takes the text set here. */
    public boolean applyTheme(String packageId) {
        // Only a title caption comes from the theme here; the engine's themes can also bring their
        // own clips, effects and music into the timeline.
        Properties theme = packageId == null ? null : packageManager.getPackage(packageId);
        if (theme == null) {
            return false;
        }
        removeCurrentTheme();
        themeId = packageId;
        String title = theme.getProperty("title");
        if (title != null) {
            long end = Math.min(getDuration(), Long.parseLong(theme.getProperty("titleDuration", "3000000")));
            captions.add(0, new NvsTimelineCaption(themeTitleCaptionText != null ? themeTitleCaptionText : title, 0, end,
                    NvsTimelineCaption.THEME_CATEGORY, NvsTimelineCaption.ROLE_IN_THEME_TITLE));
        }
        return true;
    }

    public void removeCurrentTheme() {
        for (int i = captions.size() - 1; i >= 0; i--) {
            if (captions.get(i).getCategory() == NvsTimelineCaption.THEME_CATEGORY) {
                captions.remove(i);
            }
        }
        themeId = null;
    }

    public String getCurrentThemeId() {
        return themeId;
    }

    public void setThemeTitleCaptionText(String text) {
        themeTitleCaptionText = text;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack();
        audioTracks.add(track);
        return track;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    /**
     * inPoint and duration are ignored, so the effect has no span here; the engine applies it only
     * from inPoint to inPoint plus duration.
     */
    public NvsTimelineVideoFx addBuiltinTimelineVideoFx(long inPoint, long duration, String videoFxName) {
        NvsTimelineVideoFx fx = new NvsTimelineVideoFx(videoFxName);
        videoFxs.add(fx);
        return fx;
    }

    public NvsTimelineVideoFx getFirstTimelineVideoFx() {
        return videoFxs.isEmpty() ? null : videoFxs.get(0);
    }

    /** Removes the effect and returns the one after it. */
    public NvsTimelineVideoFx removeTimelineVideoFx(NvsTimelineVideoFx videoFx) {
        int index = videoFxs.indexOf(videoFx);
        if (index >= 0) {
            videoFxs.remove(index);
        }
        return index >= 0 && index < videoFxs.size() ? videoFxs.get(index) : null;
    }

    /** Adds a sticker of an installed animated sticker package; null when it is not installed. */
    public NvsTimelineAnimatedSticker addAnimatedSticker(long inPoint, long duration, String animatedStickerPackageId) {
        return addCustomAnimatedSticker(inPoint, duration, animatedStickerPackageId, null);
    }

    /**
     * Adds a sticker showing the image file through the package's animation (or as it is when no
     * package is named); null when the package is not installed or the image file is missing.
     */
    public NvsTimelineAnimatedSticker addCustomAnimatedSticker(long inPoint, long duration, String animatedStickerPackageId, String customImagePath) {
        if (animatedStickerPackageId == null ? customImagePath == null
                : packageManager.getPackage(animatedStickerPackageId) == null) {
            return null;
        }
        if (customImagePath != null && !new File(customImagePath).isFile()) {
            return null;
        }
        NvsTimelineAnimatedSticker sticker = new NvsTimelineAnimatedSticker(animatedStickerPackageId, customImagePath, inPoint, inPoint + duration);
        animatedStickers.add(sticker);
        return sticker;
    }

    public NvsTimelineAnimatedSticker getFirstAnimatedSticker() {
        return animatedStickers.isEmpty() ? null : animatedStickers.get(0);
    }

    public NvsTimelineAnimatedSticker getNextAnimatedSticker(NvsTimelineAnimatedSticker sticker) {
        int index = animatedStickers.indexOf(sticker);
        return index < 0 || index + 1 >= animatedStickers.size() ? null : animatedStickers.get(index + 1);
    }
}
