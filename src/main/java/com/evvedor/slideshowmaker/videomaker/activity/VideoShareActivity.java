package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import garteto.ads.AdRequest;
import garteto.ads.AdSize;
import garteto.ads.AdView;
import garteto.analytics.AnalyticsCollector;
import garteto.app.BaseActivity;
import garteto.drm.DrmSessionManager;
import garteto.extractor.DefaultExtractorsFactory;
import garteto.player.AudioFocusHandler;
import garteto.player.DefaultRenderersFactory;
import garteto.player.InternalPlayer;
import garteto.player.LibraryInfo;
import garteto.player.LoadControlImpl;
import garteto.player.NoisyReceiverHandler;
import garteto.player.PlaybackInfo;
import garteto.player.PlayerCore;
import garteto.player.PlayerImpl;
import garteto.source.MediaSource;
import garteto.source.ProgressiveSource;
import garteto.upstream.DataSourceFactory;
import garteto.upstream.DefaultBandwidthMeter;
import garteto.upstream.LoadErrorPolicy;
import garteto.util.AndroidUtil;
import garteto.util.ClockHolder;

/**
 * Plays back the finished video, shows its storage path, hosts a banner ad and offers share
 * targets.
 */
public class VideoShareActivity extends BaseActivity {
    public CustomTitleBar titleBar;

    public Uri videoUri = null;
    public String videoPath;
    public TextView pathText;
    public PlayerImpl player;
    public PlayerView playerView;
    public long resumePosition;
    public int resumeWindow;

    //ad banner
    public AdView adView;
    public LinearLayout adContainer;


    @Override
    public void onBackPressed() {
        // Releasing first stores the resume position and stops the playback thread before the
        // activity goes away.
        releasePlayer();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);

        titleBar = findViewById(R.id.custom_toolbar);
        titleBar.setTextCenter(R.string.share);
        titleBar.setBackImageVisible(View.INVISIBLE);

        playerView = findViewById(R.id.video_view);
        pathText = findViewById(R.id.txt_videopath);

        //ad setup
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        adView.loadAd(request);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the player lives from onResume to onPause. Above 23 it lives from
        // onStart to onStop. Each pair creates and releases it exactly once.
        if (AndroidUtil.sdkInt <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check also covers API 24+ when onStart left no player. preparePlayer builds a
        // player only when none exists, so a second call is harmless.
        if(AndroidUtil.sdkInt <= 23 || player == null){
            preparePlayer();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        if(AndroidUtil.sdkInt>23){
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(AndroidUtil.sdkInt > 23){
            releasePlayer();
        }
    }


    //Facebook share
    public void shareFb(View view) {
        if (videoUri == null) {
            return;
        }

        try{
            Intent fb_intent = new Intent();
            fb_intent.setAction(Intent.ACTION_SEND);
            fb_intent.setType("video/*");
            fb_intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            // Pinned to one package, so a missing app ends in the toast below.
            fb_intent.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(fb_intent, "send"));
        }catch (ActivityNotFoundException e){
            Toast.makeText(getApplicationContext(), "Facebook Not installed...", Toast.LENGTH_SHORT).show();
        }
    }

    // Instagram Share
    public void shareInsta(View view) {
        if (videoUri == null) {
            return;
        }

        try{
            Intent insta_intent = new Intent();
            insta_intent.setAction(Intent.ACTION_SEND);
            insta_intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            insta_intent.setType("video/*");
            insta_intent.setPackage("com.instagram.android");
            // Without a chooser, a missing app throws ActivityNotFoundException straight from
            // startActivity.
            startActivity(insta_intent);
        }catch (ActivityNotFoundException e){
           Toast.makeText(getApplicationContext(), "Instagram Not installed...", Toast.LENGTH_SHORT).show();
        }
    }

    // more share
    public void shareMore(View view) {
        if (videoUri == null) {
            return;
        }

        try{
            Intent more_intent = new Intent();
            more_intent.setAction(Intent.ACTION_SEND);
            more_intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            more_intent.setType("video/*");
            // The read grant lets the chosen app open a FileProvider content URI.
            more_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(more_intent, "send"));
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }
    }

    //share to whatapp
    public void shareWhatapp(View view) {
        if (videoUri == null) {
            return;
        }

        try{
            Intent whatsapp_intent= new Intent();
            whatsapp_intent.setAction(Intent.ACTION_SEND);
            whatsapp_intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            whatsapp_intent.setType("video/*");
            whatsapp_intent.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(whatsapp_intent, "send"));
        }catch (ActivityNotFoundException e){
            Toast.makeText(getApplicationContext(), "Whatsapp Not installed...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * method for ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.a(this, adWidth);
    }

    public final void preparePlayer() {
        // A missing "vidshow_path" extra leaves videoUri null, which turns every share button into
        // a no-op.
        videoPath = getIntent().getStringExtra("vidshow_path");

        if(videoPath == null){
            return;
        }

        pathText.setText(new StringBuilder().append("Storage Path: ").append(videoPath).toString());

        try {
            String authority = getPackageName() + ".provider";
            File file = new File(videoPath);
            videoUri = FileProvider.a(this, authority).getUriForFile(file);
        }catch (Exception e){
            videoUri = Uri.fromFile(new File(videoPath));
        }
        
        if(videoUri == null){
            finish();
        }

        if(player == null){
            DefaultTrackSelector track_selector = new DefaultTrackSelector();
            LoadControlImpl loadControl = new LoadControlImpl();
            DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
            Looper looper = AndroidUtil.currentLooper();
            AnalyticsCollector analytics = new AnalyticsCollector(ClockHolder.DEFAULT);
            //bandwidth meter track
            DefaultBandwidthMeter meter = DefaultBandwidthMeter.getSingletonInstance(this);
            player = new PlayerImpl(this, factory, track_selector, loadControl, null, meter, analytics, ClockHolder.DEFAULT, looper);

            //attach player to view
            playerView.setPlayer(player);

            //set video resume position
            player.setPlayWhenReady(false);
            // Both values start at 0, so a first launch plays from the start. After a release they
            // resume where playback stopped.
            player.seekTo(resumeWindow, resumePosition);

            //Set media source from uri
            MediaSource src = buildMediaSource(videoUri);
            player.verifyApplicationThread();
            // detach a previous source and report its periods as released
            MediaSource oldSource = player.mediaSource;
            if (oldSource != null) {
                oldSource.removeEventListener(player.analyticsCollector);
                AnalyticsCollector collector = player.analyticsCollector;
                for (AnalyticsCollector.MediaPeriodInfo periodInfo : new ArrayList<>(collector.mediaPeriodQueueTracker.mediaPeriodInfoQueue)) {
                    collector.T(periodInfo.windowIndex, periodInfo.mediaPeriodId);
                }
            }
            player.mediaSource = src;
            src.addEventListener(player.eventHandler, player.analyticsCollector);

            // audio focus decides whether playback may start
            AudioFocusHandler focusHandler = player.audioFocusHandler;
            // playWhenReady was set false above, so this normally yields command -1 and audio
            // focus is left untouched.
            boolean playWhenReady = player.getPlayWhenReady();
            int playerCommand;
            if (playWhenReady) {
                if (focusHandler.focusState != 0) {
                    focusHandler.abandonAudioFocus(true);
                }
                playerCommand = 1;
            } else {
                playerCommand = -1;
            }
            player.updatePlayWhenReady(player.getPlayWhenReady(), playerCommand);

            // hand the source to the internal playback thread
            PlayerCore core = player.core;
            // The pending-prepare flag and the ack counter are set before the message carrying the
            // source is posted to the playback thread.
            PlaybackInfo resetInfo = core.resetPlaybackInfo(true, false, true, 2);
            core.hasPendingPrepare = true;
            core.pendingOperationAcks++;
            core.internalPlayer.handlerWrapper.handler.obtainMessage(0, 1, 0, src).sendToTarget();
            core.updatePlaybackInfo(resetInfo, false, 4, 1, false);
        }

    }

    public final void releasePlayer() {
        if(player != null){
            // Saved before teardown so the next preparePlayer seeks back to the same window and
            // position.
            resumePosition = player.getCurrentPosition();
            resumeWindow = player.getCurrentWindowIndex();
            player.getPlayWhenReady();
            player.verifyApplicationThread();

            NoisyReceiverHandler noisyHandler = player.noisyReceiverHandler;
            if (noisyHandler.receiverRegistered) {
                noisyHandler.context.unregisterReceiver(noisyHandler.receiver);
                noisyHandler.receiverRegistered = false;
            }
            player.audioFocusHandler.abandonAudioFocus(true);
            player.wakeLockManager.stayAwake = false;

            PlayerCore core = player.core;
            Log.i("ExoPlayerImpl",
                    new StringBuilder().append("Release ").append(Integer.toHexString(System.identityHashCode(core))).append(" [")
                    .append("ExoPlayerLib/2.11.1").append("] [").append(AndroidUtil.deviceDebugInfo).append("] [").append(LibraryInfo.registeredModules()).append("]")
                    .toString());

            // stop the playback thread and wait until it has released
            InternalPlayer internalPlayer = core.internalPlayer;
            // Sends message 7 and blocks on the monitor until the playback thread sets released.
            // Interrupts during the wait are held back and the interrupt flag is restored
            // afterwards. This is skipped when the thread is already released or dead.
            synchronized (internalPlayer) {
                if (!internalPlayer.released && internalPlayer.playbackThread.isAlive()) {
                    internalPlayer.handlerWrapper.sendEmptyMessage(7);
                    boolean wasInterrupted = false;
                    while (!internalPlayer.released) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            wasInterrupted = true;
                        }
                    }
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Drops queued player events so none are delivered after release.
            core.eventHandler.removeCallbacksAndMessages(null);
            core.playbackInfo = core.resetPlaybackInfo(false, false, false, 1);

            player.removeSurfaceCallbacks();
            Surface surface = player.surface;
            if (surface != null) {
                // The surface is released only when the player owns it. Otherwise it is just
                // detached.
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            MediaSource source = player.mediaSource;
            if (source != null) {
                source.removeEventListener(player.analyticsCollector);
                player.mediaSource = null;
            }
            if (player.priorityTaskManagerRegistered) {
                throw null;
            }
            player.bandwidthMeter.removeEventListener(player.analyticsCollector);
            player.currentCues = Collections.emptyList();
            player = null;
        }
    }

    public final MediaSource buildMediaSource(Uri uri) {
        @SuppressWarnings("ConstantConditions")
        String userAgent = AndroidUtil.getUserAgent(this, getString(R.string.app_name));
        DataSourceFactory dataSourceFactory = new DataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        return new ProgressiveSource(uri, dataSourceFactory, extractorsFactory,
                DrmSessionManager.DUMMY, new LoadErrorPolicy(), null,
                1048576, null);
    }


}
