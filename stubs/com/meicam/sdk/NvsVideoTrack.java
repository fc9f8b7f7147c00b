package com.meicam.sdk;

/** Stand-in for the engine's video track. */
public class NvsVideoTrack extends NvsTrack {
    /** Appends the file's span trimIn..trimOut (microseconds) at the end of the track. */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        long inPoint = getDuration();
        NvsVideoClip clip = new NvsVideoClip(filePath, inPoint, inPoint + trimOut - trimIn);
        clips.add(clip);
        return clip;
    }

    public NvsVideoClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < clips.size() ? (NvsVideoClip) clips.get(clipIndex) : null;
    }
}
