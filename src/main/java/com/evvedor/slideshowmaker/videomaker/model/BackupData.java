/*
 * Holds one lazily created instance with the last seek position on the timeline and a list of
 * picture-in-picture video paths.
 */
package com.evvedor.slideshowmaker.videomaker.model;

import java.util.ArrayList;

/** Editing state shared between screens. */
public class BackupData {
    private static BackupData instance;

    private long curSeekTimelinePos;
    private final ArrayList<String> picInPicVideoArray = new ArrayList<>();

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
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

    /**
     * Returns the list itself, so every screen sees and edits the same copy.
     */
    public ArrayList<String> getPicInPicVideoArray() {
        return picInPicVideoArray;
    }
}
