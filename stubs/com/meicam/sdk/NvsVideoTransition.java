package com.meicam.sdk;

/** Stand-in for the engine's video transition between a clip and the next one. */
public class NvsVideoTransition {
    private final String transitionName;

    NvsVideoTransition(String transitionName) {
        this.transitionName = transitionName;
    }

    public String getBuiltinVideoTransitionName() {
        return transitionName;
    }
}
