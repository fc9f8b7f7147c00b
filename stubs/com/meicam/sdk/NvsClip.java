package com.meicam.sdk;

/** Stand-in for the engine's clip: a file placed on a track from inPoint to outPoint. */
public class NvsClip {
    final String filePath;
    final long inPoint;
    final long outPoint;

    NvsClip(String filePath, long inPoint, long outPoint) {
        this.filePath = filePath;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public String getFilePath() {
        return filePath;
    }
}
