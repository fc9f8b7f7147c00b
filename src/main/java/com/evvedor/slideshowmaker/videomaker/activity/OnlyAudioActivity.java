/*
 * Lets the user pick a music track, preview it and return it with a trim range to the calling
 * screen. initView builds a two-page pager: the first page lists tracks found by a loader scan,
 * and the second lists tracks bundled under assets/music. initData fills both pages, the assets on
 * a background thread. onMusicSelected toggles playback through the shared AudioPlayer singleton
 * and sets up the trim view, whose listener writes in and out points back into selectedMusic.
 * returnSelectedMusic sends that track back as the result; back, return and onStop release or
 * pause the same shared player.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.CustomTitleBar;
import com.evvedor.slideshowmaker.videomaker.customView.CustomViewPager;
import com.evvedor.slideshowmaker.videomaker.customView.CutMusicViewVd;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garteto.activity.BaseEditActivity;
import garteto.activity.OnlyAudioPageChangeListener;
import garteto.activity.OnlyAudioPagerAdapter;
import garteto.adapter.MusicAdapter;
import garteto.y7.MediaUtils;
import garteto.v7.MusicListFragment;
import garteto.listener.OnTitleBarClickListener;
import garteto.x7.ActivityNavigator;
import garteto.x7.AudioPlayer;
import garteto.x7.PlayerCompletionListener;
import garteto.x7.PlayerErrorListener;
import garteto.x7.PlayerPreparedListener;
import garteto.y7.MusicScanner;
import garteto.y7.ScanLoaderCallbacks;

public class OnlyAudioActivity extends BaseEditActivity {

    public AlertDialog loadingDialog = null;
    public TextView localText;
    public TextView mySoundText;
    public RelativeLayout tabLayout;
    public View deselectedTabView;
    public View selectedTabIndicator;
    /**
     * True while the second tab is shown; only the tab click handlers change it, and they use it
     * to decide whether the indicator must move.
     */
    public boolean mySoundSelected = false;
    public CustomViewPager contentPager;
    public List<Fragment> fragments;
    public RelativeLayout currentMusicLayout;
    public TextView musicNameText;
    public TextView musicDurationText;
    public CutMusicViewVd cutMusicView;
    public Button useMusicButton;
    public RelativeLayout timelineLayout;
    public CustomTitleBar titleBar;

    /**
     * Read from the "select_music_from" extra, with 5002 as the default; 5003 locks the screen to
     * the second page and 5001 switches the trim view and the result to a capped trim length.
     */
    public int sourceType = 5002;
    public MusicScanner musicScanner;
    public MusicListFragment localMusicFragment;
    public MusicListFragment mySoundFragment;
    public String[] tabItems;
    /**
     * The track last passed to onMusicSelected; the trim listener edits its in and out points and
     * returnSelectedMusic sends it back, possibly as null.
     */
    public MusicInfo selectedMusic;
    public int maxTrimDuration = 15000 * 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_music;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.rl_custom_tab);
        titleBar = findViewById(R.id.custom_toolbar);
        mySoundText = findViewById(R.id.txt_my_sound);
        localText = findViewById(R.id.txt_local);
        deselectedTabView = findViewById(R.id.view_deselected_sound);
        selectedTabIndicator = findViewById(R.id.view_selected_sound);
        contentPager = findViewById(R.id.viewpager);
        currentMusicLayout = findViewById(R.id.rl_current_play_music);
        musicNameText = findViewById(R.id.txt_music_name);
        musicDurationText = findViewById(R.id.txt_music_dutation);
        cutMusicView = findViewById(R.id.current_trim_music_view);
        useMusicButton = findViewById(R.id.btn_use_music);
        timelineLayout = findViewById(R.id.rl_timeline_current_music);
        // The local-scan fragment is added first and the bundled-music fragment second; the tab
        // handlers and the 5003 branch use page 0 and page 1 on that basis.
        fragments = new ArrayList<>();
        localMusicFragment = new MusicListFragment();
        mySoundFragment = new MusicListFragment();
        fragments.add(localMusicFragment);
        fragments.add(mySoundFragment);

        contentPager.addOnPageChangeListener(new OnlyAudioPageChangeListener(this));
        OnlyAudioPagerAdapter adapter1 = new OnlyAudioPagerAdapter(this, this.getSupportFragmentManager());
        contentPager.setAdapter(adapter1);
        contentPager.setCurrentItem(0);

        LinearLayout adContainer = findViewById(R.id.banner_container);

    }

    @Override
    public void initData() {
        ViewGroup baseRootLayout = findViewById(android.R.id.content);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, baseRootLayout, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(loadingView);
        loadingDialog = builder.create();
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleInfo = intent.getExtras();
            if (bundleInfo != null) {
                // A missing extra or a missing bundle keeps the default 5002.
                this.sourceType = bundleInfo.getInt("select_music_from", 5002);
            }
        }
        this.tabItems = getResources().getStringArray(R.array.tab_item_music);

        this.musicScanner = new MusicScanner(this);
        // For 5003 only the bundled list stays reachable: page 1 is shown, the tab bar is hidden
        // and swiping is disabled, while mySoundSelected stays false.
        if (this.sourceType == 5003) {
            contentPager.setCurrentItem(1);
            tabLayout.setVisibility(View.GONE);
            titleBar.setBackImageVisible(View.VISIBLE);
            contentPager.setSwipeEnabled(false);
        }

        // Start loader 1 with the scanner's callbacks, reusing an existing one if present
        MusicScanner.ScanCallback scanCallback = new MusicScanner.ScanCallback() {
            @Override
            public void onScanFinished(List<MusicInfo> musicInfos) {
                // The device's tracks fill the first page; the loading dialog waits for them.
                localMusicFragment.musicList.clear();
                // Clearing before adding replaces the list, so a repeated scan result does not
                // duplicate entries; the list is filled even while the fragment's adapter is still
                // null.
                localMusicFragment.musicList.addAll(musicInfos);
                if (localMusicFragment.adapter != null) {
                    localMusicFragment.adapter.notifyDataSetChanged();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        };
        LoaderManager loaderManager = LoaderManager.getInstance(musicScanner.activity);
        ScanLoaderCallbacks loaderCallbacks = new ScanLoaderCallbacks(musicScanner, 1, scanCallback);
        loaderManager.initLoader(1, null, loaderCallbacks);

        new Thread(() -> {
            // Read the music bundled under assets/music
            List<MusicInfo> musicInfos = new ArrayList<>();
            try {
                String[] fileNames = getAssets().list("music");
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        if (!musicScanner.isAudioFile(fileName)) {
                            continue;
                        }
                        MusicInfo musicInfo = new MusicInfo();
                        musicInfo.setIsAsset(true);
                        // Each asset gets four path forms: an "assets:/" file path, an "asset:/"
                        // player path, a lyrics path with the extension replaced by .lrc, and a
                        // relative path that openFd expects.
                        musicInfo.setFilePath("assets:/music/" + fileName);
                        musicInfo.setExoplayerPath("asset:/music/" + fileName);
                        musicInfo.setLrcPath("assets:/music/" + fileName.substring(0, fileName.lastIndexOf(".")) + ".lrc");
                        musicInfo.setAssetPath("music/" + fileName);
                        String title = fileName.substring(0, fileName.lastIndexOf("."));
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        Log.d("AudioUtil", "str: " + musicInfo.getFilePath());
                        try {
                            // A bundled asset is not a standalone file, so the retriever reads it
                            // through the APK's descriptor with the asset's offset and length; if
                            // openFd or any later step throws, the track is skipped.
                            AssetFileDescriptor descriptor = getAssets().openFd(musicInfo.getAssetPath());
                            retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                    descriptor.getLength());
                            descriptor.close();
                            // The metadata title is read but not used; the title comes from the
                            // file name without its extension.
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                            String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                            if (artist == null || artist.isEmpty()) {
                                artist = "null";
                            }
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            Log.e("===>", "assets: mp3 duration: " + duration);
                            musicInfo.setTitle(title);
                            musicInfo.setArtist(artist);
                            // The retriever gives milliseconds as text, so "180000" becomes
                            // 180,000,000 µs; a missing duration makes Integer.valueOf throw, and
                            // the track is skipped.
                            musicInfo.setDuration(Integer.valueOf(duration).intValue() * 1000);
                            // Each bundled track starts with the whole track selected: in point 0
                            // and out point equal to its duration.
                            musicInfo.setTrimOut(musicInfo.getDuration());
                            musicInfo.setTrimIn(0L);
                            musicInfos.add(musicInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Releasing in finally frees each retriever, including those of
                                // tracks skipped by an exception.
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The list and adapter are changed on the UI thread; an empty asset result leaves the
            // existing list untouched, unlike the scan callback, which always replaces.
            runOnUiThread(() -> {
                MusicListFragment fragment = mySoundFragment;
                if (fragment != null) {
                    if (musicInfos != null && !musicInfos.isEmpty()) {
                        fragment.musicList.clear();
                        fragment.musicList.addAll(musicInfos);
                        MusicAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            // The adapter is pointed at the fragment's list so that
                            // notifyDataSetChanged reflects the new entries.
                            adapter.musicList = fragment.musicList;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

        }).start();
    }

    @Override
    public void initListener() {
        localText.setOnClickListener(v -> {
            // Tab colors are set on every click, but the indicator animation and the page change
            // run only when the other tab was active.
            localText.setTextColor(ContextCompat.getColor(this, R.color.tab_indicator_color));
            mySoundText.setTextColor(ContextCompat.getColor(this, R.color.black));
            if (mySoundSelected) {
                mySoundSelected = false;
                TranslateAnimation translateAnimation = new TranslateAnimation(deselectedTabView.getX(), selectedTabIndicator.getX(), deselectedTabView.getY(), selectedTabIndicator.getY());
                translateAnimation.setDuration(300);
                // A view animation does not move the view's layout position, so fill-after keeps
                // the indicator drawn at the end of the 300 ms slide.
                translateAnimation.setFillAfter(true);
                selectedTabIndicator.startAnimation(translateAnimation);
                contentPager.setCurrentItem(0);
            }
        });
        mySoundText.setOnClickListener(v -> {
            mySoundText.setTextColor(ContextCompat.getColor(this, R.color.tab_indicator_color));
            localText.setTextColor(ContextCompat.getColor(this, R.color.black));
            if (!mySoundSelected) {
                mySoundSelected = true;
                TranslateAnimation translateAnimation = new TranslateAnimation(selectedTabIndicator.getX(), deselectedTabView.getX(), selectedTabIndicator.getY(), deselectedTabView.getY());
                translateAnimation.setDuration(300);
                translateAnimation.setFillAfter(true);
                selectedTabIndicator.startAnimation(translateAnimation);
                contentPager.setCurrentItem(1);
            }

        });
        useMusicButton.setOnClickListener(v -> {
            returnSelectedMusic(OnlyAudioActivity.this);
        });

        // Every drag writes the new in and out points into selectedMusic; only when seekTo is set
        // does the indicator move and a playing track jump to the in point.
        cutMusicView.setOnSeekBarChangedListener((seekTo, inPoint, outPoint) -> {
            if (OnlyAudioActivity.this.selectedMusic != null) {
                OnlyAudioActivity.this.selectedMusic.setTrimIn(inPoint);
                OnlyAudioActivity.this.selectedMusic.setTrimOut(outPoint);
            }
            if (seekTo) {
                if (OnlyAudioActivity.this.selectedMusic != null && OnlyAudioActivity.this.selectedMusic.isPlay()) {
                    AudioPlayer audioPlayer = AudioPlayer.getInstance(OnlyAudioActivity.this);
                    // The in point is in microseconds, the player seeks in milliseconds
                    long seekPosition = inPoint / 1000L;
                    // Seeks outside 0 to the player's duration are ignored; for example, an in
                    // point of 12,500,000 µs seeks to 12,500 ms only if the track is longer than
                    // that.
                    if (seekPosition < audioPlayer.mediaPlayer.getDuration() && seekPosition >= 0L) {
                        audioPlayer.mediaPlayer.seekTo((int) seekPosition);
                    }
                }
                OnlyAudioActivity.this.cutMusicView.setIndicator(inPoint);
            }

        });

        // Installs an empty callback on the singleton, replacing any callback that another screen
        // set before.
        AudioPlayer.getInstance(this).playerCallback = new AudioPlayer.PlayerCallback() {

        };
        titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                // The back arrow releases the shared player; nothing in this handler closes the
                // screen.
                AudioPlayer.getInstance(getApplicationContext()).release();
            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initEditor() {

        titleBar.setTextCenter(R.string.pick_music);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A null track is ignored; otherwise the other list's adapter has its play state reset, so
     * only the list the track came from keeps a playing marker.
     */
    public void onMusicSelected(MusicInfo musicInfo, boolean isFromLocal) {
        if (musicInfo == null) {
            return;
        }

        if (isFromLocal) {
            if (mySoundFragment.adapter != null) {
                mySoundFragment.adapter.resetPlayState();
            }
        } else if (localMusicFragment.adapter != null) {
            localMusicFragment.adapter.resetPlayState();
        }
        selectedMusic = musicInfo;
        // Tapping a track that is already playing acts as a stop: the trim panel is hidden and the
        // player is paused, but it is not released.
        if (selectedMusic.isPlay()) {
            currentMusicLayout.setVisibility(View.GONE);
            AudioPlayer audioPlayer = AudioPlayer.getInstance(this);
            MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                audioPlayer.stopProgress();
            }
        } else {
            currentMusicLayout.setVisibility(View.VISIBLE);
            // The delay gives the panel that was just made visible a layout pass, so
            // timelineLayout.getWidth() can return its laid-out width instead of zero.
            timelineLayout.postDelayed(() -> {
                musicNameText.setText(selectedMusic.getTitle());
                String time = MediaUtils.formatDuration(selectedMusic.getDuration());
                // For 5001 the right handle is hidden and the minimum range is the 15 s cap, with
                // the out point computed later in returnSelectedMusic; other sources show the
                // artist, both handles and a 1,000,000 µs minimum.
                if (sourceType == 5001) {
                    musicDurationText.setText("00:00/" + time);
                    cutMusicView.setRightHandleVisible(false);
                    cutMusicView.setMinDuration(maxTrimDuration);
                } else {
                    musicDurationText.setText(selectedMusic.getArtist());
                    cutMusicView.setRightHandleVisible(true);
                    cutMusicView.setMinDuration(1000000);
                }
                cutMusicView.setCutLayoutWidth(timelineLayout.getWidth());
                cutMusicView.setCanTouchCenterMove(false);

                cutMusicView.setMaxDuration(selectedMusic.getDuration());
                cutMusicView.setInPoint(0);
                cutMusicView.setOutPoint(selectedMusic.getDuration());

                // Stretch the selected range over the whole cut layout
                cutMusicView.rightPosition = cutMusicView.cutWidth;
                cutMusicView.leftPosition = 0;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cutMusicView.rangeView.getLayoutParams();
                int right = cutMusicView.rightPosition;
                int left = cutMusicView.leftPosition;
                layoutParams.width = right - left;
                layoutParams.setMargins(left, 0, cutMusicView.cutWidth - right, 0);
                cutMusicView.rangeView.setLayoutParams(layoutParams);
            }, 100);
            // The trim is reset right away rather than in the delayed block, so a result returned
            // within the 100 ms delay already carries the full range.
            selectedMusic.setTrimIn(0);
            selectedMusic.setTrimOut(selectedMusic.getDuration());

            AudioPlayer audioPlayer = AudioPlayer.getInstance(this);
            MusicInfo source = selectedMusic;
            if (source != null) {
                // The shared player's fields are driven directly from here: the track becomes its
                // current music and is marked not prepared, and the progress updates stop before
                // the source changes.
                audioPlayer.musicInfo = source;
                source.setPrepare(false);
                audioPlayer.stopProgress();
                if (audioPlayer.musicInfo == null) {
                    MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.stop();
                            audioPlayer.mediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("AudioPlayer", "stop & release: null");
                        }
                        audioPlayer.mediaPlayer = null;
                    }
                } else {
                    // The MediaPlayer is created lazily with its completion, prepared and error
                    // listeners, then reused for later selections.
                    if (audioPlayer.mediaPlayer == null) {
                        audioPlayer.mediaPlayer = new MediaPlayer();
                        audioPlayer.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(audioPlayer));
                        audioPlayer.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(audioPlayer, true));
                        audioPlayer.mediaPlayer.setOnErrorListener(new PlayerErrorListener(audioPlayer));
                    }
                    try {
                        // reset returns the player to the idle state that setDataSource needs;
                        // stop can fail on a player that never started, and that failure is caught
                        // and logged so the reset still follows.
                        audioPlayer.mediaPlayer.stop();
                        audioPlayer.mediaPlayer.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("AudioPlayer", "stop & release: null");
                    }
                    try {
                        String fileUrl;
                        // Remote tracks use their URL and others their file path; the path only
                        // has to be non-null, because bundled tracks are opened through their
                        // asset descriptor instead.
                        if (audioPlayer.musicInfo.isHttpMusic()) {
                            fileUrl = audioPlayer.musicInfo.getFileUrl();
                        } else {
                            fileUrl = audioPlayer.musicInfo.getFilePath();
                        }
                        if (fileUrl != null) {
                            if (audioPlayer.musicInfo.isAsset()) {
                                AssetFileDescriptor descriptor = audioPlayer.context.getAssets().openFd(audioPlayer.musicInfo.getAssetPath());
                                audioPlayer.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                        descriptor.getLength());
                                descriptor.close();
                            } else {
                                audioPlayer.mediaPlayer.setDataSource(fileUrl);
                            }
                            audioPlayer.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // prepareAsync returns at once, so the player is ready only when its
                            // prepared listener runs; an IOException from opening the source
                            // leaves it unprepared.
                            audioPlayer.mediaPlayer.prepareAsync();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            AudioPlayer.getInstance(this).play();
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the shared player before closing the screen on top of the navigator's stack.
        super.onBackPressed();
        AudioPlayer.getInstance(getApplicationContext()).release();
        // The shared player is released before the navigator's goBack so that no audio continues
        // after leaving.
        ActivityNavigator.getInstance().goBack();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground only pauses playback and stops the progress updates; the player
        // is kept so the preview can be resumed.
        AudioPlayer audioPlayer = AudioPlayer.getInstance(getApplicationContext());
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            audioPlayer.stopProgress();
        }
    }

    /**
     * For 5001 the out point is capped at trimIn plus 15 s. A 40,000,000 µs track with trimIn
     * 30,000,000 has 10 s left, so the out point becomes 40,000,000; with trimIn 5,000,000 it
     * becomes 20,000,000. Other sources keep the out point set by the trim view.
     */
    public static void returnSelectedMusic(OnlyAudioActivity activity) {
        Intent resultIntent = new Intent();
        if (activity.selectedMusic != null && activity.sourceType == 5001) {
            if (activity.selectedMusic.getDuration() - activity.selectedMusic.getTrimIn() <= activity.maxTrimDuration) {
                activity.selectedMusic.setTrimOut(activity.selectedMusic.getDuration());
            } else {
                activity.selectedMusic.setTrimOut(activity.selectedMusic.getTrimIn() + activity.maxTrimDuration);
            }
        }
        resultIntent.putExtra("select_music", activity.selectedMusic);
        // RESULT_OK is set even when no track was chosen, in which case the extra holds null.
        activity.setResult(RESULT_OK, resultIntent);
        // The shared player is released before the result is delivered and this screen is
        // finished.
        AudioPlayer.getInstance(activity.getApplicationContext()).release();
        ActivityNavigator.getInstance().goBack();
    }

}
