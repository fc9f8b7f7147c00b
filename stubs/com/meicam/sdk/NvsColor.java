package com.meicam.sdk;

/** Stand-in for the engine's colour: red, green, blue and alpha from 0 to 1. */
public class NvsColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public NvsColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
