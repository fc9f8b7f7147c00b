package com.meicam.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Stand-in for the video editing and rendering engine's streaming context: a singleton that keeps
 * the engine state and renders nothing. Playback moves the timeline's position with the clock on
 * the main thread and reports it through the callbacks.
 */
public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_720 = 2;
    public static final int COMPILE_BITRATE_GRADE_HIGH = 2;

    private static final long TICK_MS = 40;

    private static NvsStreamingContext instance;

    private int streamingEngineState = STREAMING_ENGINE_STATE_STOPPED;
    private final NvsAssetPackageManager assetPackageManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackCallback2 playbackCallback2;
    private StreamingEngineCallback streamingEngineCallback;
    private CompileCallback compileCallback;
    private CompileCallback2 compileCallback2;
    private Hashtable<String, Object> compileConfigurations;
    private NvsTimeline playingTimeline;
    private long playStartPosition;
    private long playEndPosition;
    private long playStartClock;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private NvsStreamingContext(Context context) {
        this.assetPackageManager = new NvsAssetPackageManager(context);
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    /**
     * The license path and flags are ignored here, so init succeeds without a license; the engine
     * reads and checks the license file named here.
     */
    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext(context);
        }
        return instance;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoRes) {
        return new NvsTimeline(assetPackageManager, videoRes);
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    public void setCompileConfigurations(Hashtable<String, Object> configurations) {
        compileConfigurations = configurations;
    }

    /**
     * Stops playback and, on the main thread, writes the output file (nothing is rendered into it)
     * and reports progress 100 and finished, then completed; a file that can't be written reports
     * failed.
     */
    public boolean compileTimeline(final NvsTimeline timeline, long startTime, long endTime, final String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        // startTime, endTime, both grades and flags are ignored here; the engine encodes only the
        // span from startTime to endTime, at the chosen resolution and bitrate.
        if (timeline == null || outputFilePath == null) {
            return false;
        }
        stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    new FileOutputStream(outputFilePath).close();
                } catch (IOException e) {
                    if (compileCallback != null) {
                        compileCallback.onCompileFailed(timeline);
                    }
                    return;
                }
                if (compileCallback != null) {
                    compileCallback.onCompileProgress(timeline, 100);
                    compileCallback.onCompileFinished(timeline);
                }
                if (compileCallback2 != null) {
                    compileCallback2.onCompileCompleted(timeline, false);
                }
            }
        });
        return true;
    }

    public int getStreamingEngineState() {
        return streamingEngineState;
    }

    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == null ? -1 : timeline.currentPosition;
    }

    /** Plays from startTime to endTime (a negative end means the timeline's end). */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        // videoSizeMode, preload and flags are ignored here, and onFirstVideoFramePresented is
        // never called, whereas the engine calls it once the first frame of playback is shown.
        if (timeline == null) {
            return false;
        }
        stop();
        long duration = timeline.getDuration();
        playEndPosition = endTime < 0 || endTime > duration ? duration : endTime;
        playStartPosition = Math.max(0, Math.min(startTime, playEndPosition));
        playStartClock = SystemClock.uptimeMillis();
        playingTimeline = timeline;
        timeline.currentPosition = playStartPosition;
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) {
            return false;
        }
        stop();
        timeline.currentPosition = Math.max(0, Math.min(timestamp, timeline.getDuration()));
        return true;
    }

    public void stop() {
        handler.removeCallbacks(tick);
        playingTimeline = null;
        setState(STREAMING_ENGINE_STATE_STOPPED);
    }

    private void onTick() {
        NvsTimeline timeline = playingTimeline;
        long position = playStartPosition + (SystemClock.uptimeMillis() - playStartClock) * 1000;
        boolean ended = position >= playEndPosition;
        timeline.currentPosition = ended ? playEndPosition : position;
        if (playbackCallback2 != null) {
            playbackCallback2.onPlaybackTimelinePosition(timeline, timeline.currentPosition);
        }
        if (ended) {
            stop();
        } else if (playingTimeline == timeline) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void setState(int state) {
        if (streamingEngineState != state) {
            streamingEngineState = state;
            if (streamingEngineCallback != null) {
                streamingEngineCallback.onStreamingEngineStateChanged(state);
            }
        }
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFailed(NvsTimeline timeline);

        void onCompileFinished(NvsTimeline timeline);
    }

    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }
}
