/*
 * Feeds each playback position from the streaming engine into the edit controller's
 * updatePosition. It then passes the timeline and position to the controller's optional playback
 * listener.
 */
package garteto.v7;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class TimelinePositionListener implements NvsStreamingContext.PlaybackCallback2 {

    public final EditTimelineController host;

    public TimelinePositionListener(EditTimelineController host) {
        this.host = host;
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long position) {
        host.updatePosition(position);

        if (host.playbackListener != null) {
            host.playbackListener.onPlaybackPosition(nvsTimeline, position);
        }
    }
}
