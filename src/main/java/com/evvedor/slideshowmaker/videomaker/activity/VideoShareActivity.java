/*
 * Plays a finished video whose file path arrives in the launching intent, offers buttons that send
 * it to other apps, and shows an adaptive banner ad. preparePlayer derives videoUri from the path
 * and builds the ExoPlayer; the share methods reuse that same URI and do nothing until it is set.
 * The lifecycle callbacks create and release the player at points that depend on the API level.
 * releasePlayer stores the position that the next preparePlayer seeks back to.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomTitleBar;

import java.io.File;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import garteto.app.BaseActivity;

public class VideoShareActivity extends BaseActivity {
    public CustomTitleBar titleBar;

    public Uri videoUri = null;
    public String videoPath;
    public TextView pathText;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * Saved by releasePlayer and restored in preparePlayer; both start at 0, so the first
     * preparation plays from the start of the first window.
     */
    public long resumePosition;
    public int resumeWindow;

    //ad banner
    public AdView adView;
    public LinearLayout adContainer;


    /**
     * Releasing here stores the position and frees the player before finish, rather than leaving
     * that to onPause or onStop.
     */
    @Override
    public void onBackPressed() {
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
        // The unit id and size are both set before loadAd, which needs them.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    /**
     * On API 23 and below the player lives from onResume to onPause; above that it lives from
     * onStart to onStop, so it keeps running while the activity is visible but not focused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On newer APIs this only acts if onStart produced no player; preparePlayer never builds a
        // second one while a player exists.
        if(Util.SDK_INT <= 23 || player == null){
            preparePlayer();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        if(Util.SDK_INT>23){
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(Util.SDK_INT > 23){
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
            // The read grant lets whichever app the user picks open the FileProvider content URI.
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

        // Converts pixels to density-independent pixels for the adaptive banner: 1080 px at
        // density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final void preparePlayer() {
        // The path is reread on every call; without the extra nothing plays and videoUri stays
        // null, so the share buttons do nothing.
        videoPath = getIntent().getStringExtra("vidshow_path");

        if(videoPath == null){
            return;
        }

        pathText.setText(new StringBuilder().append("Storage Path: ").append(videoPath).toString());

        // getUriForFile throws when the file lies outside the paths configured for this authority;
        // a plain file URI is used instead.
        try {
            String authority = getPackageName() + ".provider";
            File file = new File(videoPath);
            videoUri = FileProvider.getUriForFile(this, authority, file);
        }catch (Exception e){
            videoUri = Uri.fromFile(new File(videoPath));
        }
        
        if(videoUri == null){
            finish();
        }

        // Because releasePlayer sets the field to null, the next call after a release builds a
        // fresh player, and a call while one exists changes nothing.
        if(player == null){
            DefaultTrackSelector track_selector = new DefaultTrackSelector();
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(track_selector).build();

            //attach player to view
            playerView.setPlayer(player);

            //set video resume position
            player.setPlayWhenReady(false);
            player.seekTo(resumeWindow, resumePosition);

            //Set media source from uri; the position sought above is kept
            MediaSource src = buildMediaSource(videoUri);
            player.setMediaSource(src, false);
            player.prepare();
        }

    }

    public final void releasePlayer() {
        if(player != null){
            // Position and window are read before release, since the released instance is dropped
            // and the next preparePlayer seeks back to them.
            resumePosition = player.getCurrentPosition();
            resumeWindow = player.getCurrentWindowIndex();
            player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Builds a progressive source, which reads a single file whole rather than an adaptive stream,
     * through a data source factory that handles both content and file URIs.
     */
    public final MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
    }


}
