package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the engine's track: clips laid one after another. */
public class NvsTrack {
    final List<NvsClip> clips = new ArrayList<>();

    public int getClipCount() {
        return clips.size();
    }

    public NvsClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).outPoint;
    }
}
