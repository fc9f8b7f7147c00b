package com.meicam.sdk;

/** Stand-in for the engine's video track. */
public class NvsVideoTrack extends NvsTrack {
    /** Appends the file's span trimIn..trimOut (microseconds) at the end of the track. */
    public NvsClip appendClip(String filePath, long trimIn, long trimOut) {
        long inPoint = getDuration();
        NvsClip clip = new NvsClip(filePath, inPoint, inPoint + trimOut - trimIn);
        clips.add(clip);
        return clip;
    }
}
