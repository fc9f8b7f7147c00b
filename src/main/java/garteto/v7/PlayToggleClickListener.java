/*
 * Play/pause toggle for the playback controller. Stopping resets startPosition to -1 when start
 * tracking is on. Playing runs from the current position to the timeline end and, with tracking
 * on, records that position as the new start.
 */
package garteto.v7;

import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

public class PlayToggleClickListener implements View.OnClickListener {

    public final PlaybackTimelineController controller;

    public PlayToggleClickListener(PlaybackTimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.getStreamingState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            controller.stop();
            if (controller.trackStartPosition) {
                controller.startPosition = -1L;
            }
        } else {
            // With no timeline nothing is played, so a click while stopped does nothing.
            if (controller.timeline != null) {
                long timelineCurrentPosition = controller.streamingContext.getTimelineCurrentPosition(controller.timeline);
                long duration = controller.timeline.getDuration();
                controller.play(timelineCurrentPosition, duration);

                if (controller.trackStartPosition) {
                    controller.startPosition = controller.streamingContext.getTimelineCurrentPosition(controller.timeline);
                }
            }
        }
    }
}
