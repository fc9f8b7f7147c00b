package com.meicam.sdk;

/** Stand-in for the engine's animated sticker on a timeline. */
public class NvsTimelineAnimatedSticker {
}
