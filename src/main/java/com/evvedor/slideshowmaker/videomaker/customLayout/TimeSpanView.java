package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The split screen's marker over the timeline: its width, placed by an offset from the left. */
public class TimeSpanView extends View {
    public int spanWidth;

    public TimeSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        spanWidth = w;
    }

    public void setOffset(int offset) {
        setTranslationX(offset);
    }
}
