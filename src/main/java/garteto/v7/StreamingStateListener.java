/*
 * Mirrors the streaming engine state onto the edit controller's play icon: a pause image during
 * playback and a play image in every other state. It then forwards the raw state to the optional
 * playback listener.
 */
package garteto.v7;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.evvedor.slideshowmaker.videomaker.R;

public class StreamingStateListener implements NvsStreamingContext.StreamingEngineCallback {

    public final EditTimelineController host;

    public StreamingStateListener(EditTimelineController host) {
        this.host = host;
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            host.playIcon.setBackgroundResource(R.mipmap.ic_pause);
        } else {
            host.playIcon.setBackgroundResource(R.mipmap.ic_play);
        }

        if (host.playbackListener != null) {
            host.playbackListener.onStreamingStateChanged(state);
        }
    }

    /**
     * First-frame events are ignored.
     */
    @Override
    public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

    }
}
