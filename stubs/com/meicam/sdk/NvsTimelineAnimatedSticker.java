package com.meicam.sdk;

/**
 * Stand-in for the engine's animated sticker on a timeline: its package, its span, the custom image
 * it shows (if any) and its z value.
 */
public class NvsTimelineAnimatedSticker {
    final String packageId;
    final String customImagePath;
    private final long inPoint;
    private final long outPoint;
    private float zValue;

    NvsTimelineAnimatedSticker(String packageId, String customImagePath, long inPoint, long outPoint) {
        this.packageId = packageId;
        this.customImagePath = customImagePath;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }
}
