package com.meicam.sdk;

/** Stand-in for the engine's timeline video effect: a builtin effect laid over the timeline. */
public class NvsTimelineVideoFx {
    private final String fxName;

    NvsTimelineVideoFx(String fxName) {
        this.fxName = fxName;
    }

    public String getBuiltinTimelineVideoFxName() {
        return fxName;
    }
}
