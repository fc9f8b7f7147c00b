package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The frame around the selected caption in the preview; it keeps the caption's alignment index. */
public class DrawRect extends View {
    public int alignIndex;
    public OnRectListener rectListener;
    public OnRectTouchListener touchListener;

    public DrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignIndex(int index) {
        alignIndex = index;
        invalidate();
    }

    /** Holds the preview that shows the frame. */
    public interface OnRectListener {
    }

    /** Holds the preview that shows the frame, for touches on it. */
    public interface OnRectTouchListener {
    }
}
