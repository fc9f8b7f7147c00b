package com.meicam.sdk;

/** Stand-in for the engine's video resolution: the frame size of a timeline. */
public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
}
