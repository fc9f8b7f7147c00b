/*
 * Handles taps on the player surface. The overlay callback fires first on every tap, even when
 * clickLocked then blocks the rest.
 */
package garteto.v7;

import android.view.View;

public class PlayerOverlayClickListener implements View.OnClickListener {


    public final PlaybackTimelineController controller;

    public PlayerOverlayClickListener(PlaybackTimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.overlayClickListener != null) {
            controller.overlayClickListener.onOverlayClick();
        }

        if (controller.clickLocked) {
            return;
        }

        // With start tracking on, a tap while the panel is hidden only records the current
        // position and shows the controls. Later taps, and every tap without tracking, toggle
        // playback through the play button.
        if (controller.trackStartPosition) {
            if (controller.controlPanel.getVisibility() == View.INVISIBLE) {
                controller.startPosition = controller.streamingContext.getTimelineCurrentPosition(controller.timeline);
                controller.controlPanel.setVisibility(View.VISIBLE);
                controller.setControlsShown(true);
                return;
            }
            controller.playButton.callOnClick();
        } else {
            controller.playButton.callOnClick();
        }
    }
}
