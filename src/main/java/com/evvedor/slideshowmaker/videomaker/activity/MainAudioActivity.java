/*
 * Shows the slideshow's preview and sets its music. The add button stops playback and opens
 * OnlyAudioActivity. A returned MusicInfo replaces whatever is on the music track with one clip
 * starting at 0, and the preview then plays from the start. MainAudioPositionListener, built
 * around this activity, is the preview's seek listener.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsTimeline;

import garteto.activity.BaseEditActivity;
import garteto.activity.MainAudioPositionListener;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/** Puts a track picked with OnlyAudioActivity under the slideshow, from the timeline's start. */
public class MainAudioActivity extends BaseEditActivity {
    /**
     * Request code that onActivityResult matches to find the picker's result.
     */
    public static final int REQUEST_MUSIC = 1;

    public NvsTimeline timeline;
    public NvsAudioTrack audioTrack;
    public PlaybackTimelineController timelineController;
    public View addMusicButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_audio;
    }

    @Override
    public void initView() {
        addMusicButton = findViewById(R.id.btn_add_music);
    }

    @Override
    public void initEditor() {
        timeline = TimelineUtil.slideshowTimeline();
        // The music track index comes from TimelineUtil, and the timeline must have a track at
        // that index.
        audioTrack = timeline.getAudioTrackByIndex(TimelineUtil.MUSIC_TRACK);
        timelineController = new PlaybackTimelineController();
        timelineController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, timelineController).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        addMusicButton.setOnClickListener(this);
        timelineController.playbackSeekListener = new MainAudioPositionListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stops the engine before leaving, so the preview is not playing behind the picker.
        streamingContext.stop();
        Intent intent = new Intent(this, OnlyAudioActivity.class);
        intent.putExtra("select_music_from", 5002);
        startActivityForResult(intent, REQUEST_MUSIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            MusicInfo music = (MusicInfo) data.getSerializableExtra("select_music");
            if (music != null) {
                // Clearing first keeps a single music clip, so picking again replaces the track
                // instead of stacking clips.
                audioTrack.removeAllClips();
                // The clip starts at timeline position 0 and uses the picked file between its trim
                // in and trim out points.
                audioTrack.addClip(music.getFilePath(), 0, music.getTrimIn(), music.getTrimOut());
                timelineController.play(0, -1);
            }
        }
    }
}
