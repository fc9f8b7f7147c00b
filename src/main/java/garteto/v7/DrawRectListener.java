/*
 * Carries a PlaybackTimelineController into a DrawRect.OnRectListener, set once at construction.
 */
package garteto.v7;

import com.evvedor.slideshowmaker.videomaker.customLayout.DrawRect;

public class DrawRectListener implements DrawRect.OnRectListener {
    public final PlaybackTimelineController controller;

    public DrawRectListener(PlaybackTimelineController holder) {
        controller = holder;
    }

}
