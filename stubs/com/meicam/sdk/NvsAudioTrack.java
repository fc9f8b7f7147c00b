package com.meicam.sdk;

/** Stand-in for the engine's audio track: clips placed on the timeline, kept in time order. */
public class NvsAudioTrack extends NvsTrack {
    /** Places the file's span trimIn..trimOut (microseconds) on the track at inPoint. */
    public NvsClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        NvsClip clip = new NvsClip(filePath, inPoint, inPoint + trimOut - trimIn);
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint <= inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }
}
