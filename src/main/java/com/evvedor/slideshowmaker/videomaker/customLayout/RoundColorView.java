/*
 * Paints a filled anti-aliased circle centred in the view, whose diameter is the view's shorter
 * side. The colour is the one last passed to setColor; until then the paint keeps its default
 * colour.
 */
package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round swatch filled with one colour. */
public class RoundColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
