package com.evvedor.slideshowmaker.videomaker.model;

/** A caption the user put on the slideshow: its text and span on the timeline (microseconds). */
public class CaptionInfo {
    private String text;
    private long inPoint;
    private long duration;

    public String getText() {
        return text;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getDuration() {
        return duration;
    }
}
