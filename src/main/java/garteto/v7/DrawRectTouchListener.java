/*
 * Carries a PlaybackTimelineController into a DrawRect.OnRectTouchListener, fixed once at
 * construction.
 */
package garteto.v7;

import com.evvedor.slideshowmaker.videomaker.customLayout.DrawRect;

public class DrawRectTouchListener implements DrawRect.OnRectTouchListener {
    public final PlaybackTimelineController controller;

    public DrawRectTouchListener(PlaybackTimelineController holder) {
        controller = holder;
    }
}
