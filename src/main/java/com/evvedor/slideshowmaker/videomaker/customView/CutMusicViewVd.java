/*
 * Keeps a trim range over a track as two pixel edges, leftPosition and rightPosition, within
 * 0..cutWidth, and converts between pixels and microseconds in proportion to maxDuration. Touches
 * on the two handles, and on the range when canTouchCenterMove is set, go to a DragListener. It
 * recomputes the edges from the drag distance, lays out the range view and handles again, and
 * reports the new in and out times. setInPoint and setOutPoint move only the handle views; within
 * this class, only drags change the two edge fields. The width and durations must be set first,
 * because each conversion returns 0 while its divisor is not positive.
 */
package com.evvedor.slideshowmaker.videomaker.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvedor.slideshowmaker.videomaker.R;

/**
 * The trim bar under the playing track: two handles over a range, a play position indicator. Pixel
 * positions run from 0 to cutWidth; in and out points are in microseconds of maxDuration.
 */
public class CutMusicViewVd extends RelativeLayout {
    public int cutWidth;
    /**
     * The left and right range edges in pixels. Both start at 0, and DragListener keeps them
     * within 0..cutWidth.
     */
    public int leftPosition;
    public int rightPosition;
    public View rangeView;
    private final View leftHandle;
    private final View rightHandle;
    private final View indicatorView;
    private long minDuration;
    private long maxDuration;
    private boolean canTouchCenterMove;
    /**
     * The raw X and both edges captured at ACTION_DOWN. Every later event measures the whole drag
     * from these, rather than adding up small steps.
     */
    private float downX;
    private int downLeft;
    private int downRight;
    private OnSeekBarChangedListener onSeekBarChangedListener;

    /** Told of every trim change; seekTo is true when a drag ends and playback should follow. */
    public interface OnSeekBarChangedListener {
        void onSeekBarChanged(boolean seekTo, long inPoint, long outPoint);
    }

    public CutMusicViewVd(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cut_music, this, true);
        rangeView = findViewById(R.id.view_cut_range);
        leftHandle = findViewById(R.id.view_cut_left_handle);
        rightHandle = findViewById(R.id.view_cut_right_handle);
        indicatorView = findViewById(R.id.view_cut_indicator);
        leftHandle.setOnTouchListener(new DragListener());
        rightHandle.setOnTouchListener(new DragListener());
        rangeView.setOnTouchListener(new DragListener());
    }

    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        this.onSeekBarChangedListener = listener;
    }

    public void setCutLayoutWidth(int width) {
        this.cutWidth = width;
    }

    public void setCanTouchCenterMove(boolean canTouchCenterMove) {
        this.canTouchCenterMove = canTouchCenterMove;
    }

    public void setRightHandleVisible(boolean visible) {
        rightHandle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setInPoint(long inPoint) {
        leftHandle.setTranslationX(toPosition(inPoint));
    }

    public void setOutPoint(long outPoint) {
        // The handle's right side is aligned to the out position, so the handle's own width is
        // subtracted; dragging uses the same offset.
        rightHandle.setTranslationX(toPosition(outPoint) - rightHandle.getWidth());
    }

    public void setIndicator(long position) {
        indicatorView.setTranslationX(toPosition(position));
    }

    private int toPosition(long time) {
        // Scales time to pixels, computing time * cutWidth in long before dividing. For example,
        // 15000000 of a 60000000 duration on a 400 pixel bar gives 100.
        return maxDuration <= 0 ? 0 : (int) (time * cutWidth / maxDuration);
    }

    private long toTime(int position) {
        // The inverse scale, also in long, rounding down. For example, pixel 100 of 400 with a
        // 60000000 duration gives 15000000.
        return cutWidth <= 0 ? 0 : (long) position * maxDuration / cutWidth;
    }

    /** Moves a handle, or with canTouchCenterMove the whole range, keeping at least minDuration. */
    private class DragListener implements OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false for the range when centre moves are off leaves that touch
            // unconsumed.
            if (view == rangeView && !canTouchCenterMove) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // getRawX is in screen coordinates, which the view's own translation does not
                // shift, unlike getX on a handle that moves under the finger.
                downX = event.getRawX();
                downLeft = leftPosition;
                downRight = rightPosition;
                return true;
            }
            // Other actions, such as ACTION_CANCEL, are ignored and leave the edges as the last
            // move set them.
            if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
                return false;
            }
            int dx = (int) (event.getRawX() - downX);
            // The shortest range in pixels, rounded up so that it never holds less than minDuration.
            int minWidth = maxDuration <= 0 ? cutWidth
                    : (int) Math.min(cutWidth, (minDuration * cutWidth + maxDuration - 1) / maxDuration);
            // Worked minWidth: minDuration 1000000 with maxDuration 60000000 on 400 pixels gives
            // ceil(400/60) = 7. The left edge is then clamped between 0 and the right edge minus
            // 7. For example, downLeft 50 with dx -80 gives max(0, -30) = 0.
            if (view == leftHandle) {
                leftPosition = Math.max(0, Math.min(downLeft + dx, rightPosition - minWidth));
            } else if (view == rightHandle) {
                // The right edge mirrors the left: at most cutWidth, and at least the left edge
                // plus minWidth.
                rightPosition = Math.min(cutWidth, Math.max(downRight + dx, leftPosition + minWidth));
            } else {
                // Moving the whole range clamps the shift so neither edge leaves 0..cutWidth, and
                // the width stays as it was at ACTION_DOWN. For example, edges 50 and 150 on 400
                // pixels allow shifts from -50 to 250.
                int shift = Math.max(-downLeft, Math.min(dx, cutWidth - downRight));
                leftPosition = downLeft + shift;
                rightPosition = downRight + shift;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rangeView.getLayoutParams();
            // The width plus the left and right margins add up to cutWidth, placing the range view
            // exactly between the two edges.
            layoutParams.width = rightPosition - leftPosition;
            layoutParams.setMargins(leftPosition, 0, cutWidth - rightPosition, 0);
            rangeView.setLayoutParams(layoutParams);
            leftHandle.setTranslationX(leftPosition);
            rightHandle.setTranslationX(rightPosition - rightHandle.getWidth());
            if (onSeekBarChangedListener != null) {
                // The reported times are converted back from pixels, so they are rounded down to
                // steps of maxDuration / cutWidth and can differ from values passed to setInPoint
                // or setOutPoint.
                onSeekBarChangedListener.onSeekBarChanged(action == MotionEvent.ACTION_UP, toTime(leftPosition),
                        toTime(rightPosition));
            }
            return true;
        }
    }
}
