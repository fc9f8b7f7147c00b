/*
 * Toggles playback for the edit controller: while playing it stops. Otherwise it plays the
 * selected range if that range is valid, or else plays from the current position to the timeline
 * end.
 */
package garteto.v7;

import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

public class PlayPauseClickListener implements View.OnClickListener {

    public final EditTimelineController host;

    public PlayPauseClickListener(EditTimelineController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.getStreamingState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            host.stop();
        } else {
            // A range is used only when it is non-empty and starts at 0 or later; start 0 with end
            // 0, for example, falls back to the current position.
            if (host.rangeEnd > host.rangeStart && host.rangeStart >= 0L) {
                host.play(host.rangeStart, host.rangeEnd);
            } else {
                host.play(host.streamingContext.getTimelineCurrentPosition(host.timeline), host.timeline.getDuration());
            }
        }
    }
}
