package com.evvedor.slideshowmaker.videomaker.model;

import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;

/**
 * What the editor's timeline is built from: the picked media paths, the theme with its caption
 * texts and the user's captions, and the timeline made from them. One instance for the app.
 */
public class TimelineData {
    private static TimelineData instance;

    private ArrayList<String> clipPaths = new ArrayList<>();
    private String themeData;
    private String themeCptionTitle;
    private String themeCptionTrailer;
    private ArrayList<CaptionInfo> captionData = new ArrayList<>();
    private NvsTimeline timeline;

    public static synchronized TimelineData instance() {
        if (instance == null) {
            instance = new TimelineData();
        }
        return instance;
    }

    /** Starts a new slideshow on the given paths. */
    public static synchronized void reset(ArrayList<String> clipPaths) {
        instance = new TimelineData();
        instance.clipPaths = clipPaths;
    }

    public ArrayList<String> getClipPaths() {
        return clipPaths;
    }

    public String getThemeData() {
        return themeData;
    }

    public void setThemeData(String themeData) {
        this.themeData = themeData;
    }

    public String getThemeCptionTitle() {
        return themeCptionTitle;
    }

    public void setThemeCptionTitle(String themeCptionTitle) {
        this.themeCptionTitle = themeCptionTitle;
    }

    public void setThemeCptionTrailer(String themeCptionTrailer) {
        this.themeCptionTrailer = themeCptionTrailer;
    }

    public ArrayList<CaptionInfo> getCaptionData() {
        return captionData;
    }

    public void setCaptionData(ArrayList<CaptionInfo> captionData) {
        this.captionData = captionData;
    }

    public NvsTimeline getTimeline() {
        return timeline;
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
    }
}
