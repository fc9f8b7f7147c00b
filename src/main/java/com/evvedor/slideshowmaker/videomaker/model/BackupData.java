package com.evvedor.slideshowmaker.videomaker.model;

/** Editing state shared between screens. */
public class BackupData {
    private static BackupData instance;

    private long curSeekTimelinePos;

    public static synchronized BackupData instance() {
        if (instance == null) {
            instance = new BackupData();
        }
        return instance;
    }

    public long getCurSeekTimelinePos() {
        return curSeekTimelinePos;
    }

    public void setCurSeekTimelinePos(long position) {
        curSeekTimelinePos = position;
    }
}
