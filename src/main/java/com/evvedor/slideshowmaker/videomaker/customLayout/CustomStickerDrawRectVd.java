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
 * The region of a picture that becomes a custom sticker: a rect over the picture, at first the middle
 * half of the view. Dragging inside it moves it; dragging its lower right corner resizes it.
 */
public class CustomStickerDrawRectVd extends View {
    private static final float CORNER = 48;
    private static final float MIN_SIZE = 32;
    private final RectF drawRect = new RectF();
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;
    private boolean resizing;
    public Listener listener;

    public CustomStickerDrawRectVd(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /** The region in this view's coordinates. */
    public RectF getDrawRect() {
        return new RectF(drawRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        drawRect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(drawRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resizing = Math.abs(x - drawRect.right) < CORNER && Math.abs(y - drawRect.bottom) < CORNER;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (resizing) {
                drawRect.right = Math.min(getWidth(), Math.max(drawRect.left + MIN_SIZE, x));
                drawRect.bottom = Math.min(getHeight(), Math.max(drawRect.top + MIN_SIZE, y));
            } else {
                float dx = Math.max(-drawRect.left, Math.min(getWidth() - drawRect.right, x - lastX));
                float dy = Math.max(-drawRect.top, Math.min(getHeight() - drawRect.bottom, y - lastY));
                drawRect.offset(dx, dy);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Kept by the view for its screen. */
    public interface Listener {
    }
}
