/*
 * Lets the user move a rectangle over a photo. onSizeChanged places it over the middle half of the
 * view. onTouchEvent shifts it by the finger's movement since the previous event and redraws.
 * After each move, the registered listener gets a fresh RectF copy, so the listener cannot change
 * the view's own rect.
 */
package com.evvedor.slideshowmaker.videomaker.customLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rect drawn over a photo that the user drags; it starts as the middle half of the view and
 * reports a copy of itself after each move.
 */
public class PhotoDrawRect extends View {
    private final RectF drawRect = new RectF();
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;
    private OnRectChangedListener listener;

    public PhotoDrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setOnRectChangedListener(OnRectChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change resets the rect to the centre, discarding any earlier drag. For
        // example, a 400 by 200 view gives left 100, top 50, right 300, bottom 150.
        drawRect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(drawRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            drawRect.offset(event.getX() - lastX, event.getY() - lastY);
            invalidate();
            if (listener != null) {
                listener.onRectChanged(new RectF(drawRect));
            }
        }
        // The position is recorded on every event, including ACTION_DOWN, so the first move is
        // measured from where the finger landed rather than from the end of the last gesture.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims every gesture that starts anywhere in the view, so touches outside
        // the rect move it too.
        return true;
    }

    public interface OnRectChangedListener {
        void onRectChanged(RectF rect);
    }
}
