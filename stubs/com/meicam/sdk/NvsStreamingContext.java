package com.meicam.sdk;

import android.content.Context;

/**
 * Stand-in for the video editing and rendering engine's streaming context: a singleton that keeps
 * the engine state and renders nothing.
 */
public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;

    private static NvsStreamingContext instance;

    private int streamingEngineState = STREAMING_ENGINE_STATE_STOPPED;
    private final NvsAssetPackageManager assetPackageManager = new NvsAssetPackageManager();

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    public NvsAssetPackageManager getAssetPackageManager() {
        return assetPackageManager;
    }

    public int getStreamingEngineState() {
        return streamingEngineState;
    }

    public void stop() {
        streamingEngineState = STREAMING_ENGINE_STATE_STOPPED;
    }
}
