package com.evvedor.slideshowmaker.videomaker.model;

/** A colour swatch of the caption screens: its colour string and whether it is picked. */
public class CaptionColorInfo {
    public String mColorValue;
    public boolean mSelected;

    public CaptionColorInfo(String colorValue) {
        mColorValue = colorValue;
    }
}
