package com.evvedor.slideshowmaker.videomaker.model;

/** One photo or video on the device: its path, its type (1 video, 2 photo) and its duration in ms. */
public class MediaData {
    private String path;
    private int type;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
