package com.meicam.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the engine's video track. */
public class NvsVideoTrack extends NvsTrack {
    private final Map<Integer, NvsVideoTransition> transitions = new HashMap<>();

    /** Appends the file's span trimIn..trimOut (microseconds) at the end of the track. */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        long inPoint = getDuration();
        NvsVideoClip clip = new NvsVideoClip(filePath, inPoint, inPoint + trimOut - trimIn);
        clips.add(clip);
        return clip;
    }

    /** Puts the named transition between the clip at srcClipIndex and the next one. */
    public NvsVideoTransition setBuiltinTransition(int srcClipIndex, String transitionName) {
        NvsVideoTransition transition = new NvsVideoTransition(transitionName);
        transitions.put(srcClipIndex, transition);
        return transition;
    }

    public NvsVideoTransition getTransitionBySourceClipIndex(int srcClipIndex) {
        return transitions.get(srcClipIndex);
    }

    public NvsVideoClip getClipByIndex(int clipIndex) {
        return clipIndex >= 0 && clipIndex < clips.size() ? (NvsVideoClip) clips.get(clipIndex) : null;
    }
}
