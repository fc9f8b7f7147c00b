/*
 * Draws a circular progress ring. setProgress stores the value and requests a redraw. onDraw
 * paints a full background circle, then the filled arc over it, with the same stroke paint,
 * switching its colour between the two.
 */
package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvedor.slideshowmaker.videomaker.R;

/** A ring that fills clockwise from the top with the download progress (0..100). */
public class CircleProgressBar extends View {
    public int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.download_ring_width));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset on every side because the stroke is centred on the oval's
        // edge; without the inset its outer half would be cut off at the view bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.download_ring_back));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.download_ring));
        // The sweep is progress scaled to degrees, starting from -90 (the top). For example, 25
        // gives 90 degrees, a quarter ring ending at the right, and 100 closes the ring.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
