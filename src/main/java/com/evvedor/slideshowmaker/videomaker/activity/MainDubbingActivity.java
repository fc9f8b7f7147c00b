/*
 * Records voice-overs onto the dubbing track of the slideshow timeline. recorder doubles as the
 * state: null means idle, so one press starts a recording and a second press, or leaving the
 * screen, stops it. A recording notes the preview's position and the uptime clock, then plays the
 * slideshow from that position. On stop, it is added to the dubbing track at that position with a
 * length taken from the elapsed clock, and the list adapter, built on the same track, refreshes.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.io.IOException;

import garteto.activity.BaseEditActivity;
import garteto.activity.MainDubbingListener;
import garteto.activity.MainDubbingPositionListener;
import garteto.adapter.DubbingAdapter;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/**
 * Records the user's voice over the slideshow: a recording starts at the preview's position and
 * plays the slideshow along; when it stops, the recording goes on the dubbing track there.
 */
public class MainDubbingActivity extends BaseEditActivity {
    public NvsTimeline timeline;
    public NvsAudioTrack dubbingTrack;
    public PlaybackTimelineController timelineController;
    public DubbingAdapter dubbingAdapter;
    public RecyclerView dubbingView;
    public Button recordButton;
    public MediaRecorder recorder;
    /**
     * Each recording gets its own file in the app's files directory, named with the current time
     * in milliseconds.
     */
    public File recordFile;
    /**
     * Where on the timeline the recording goes; kept from start to stop.
     */
    public long recordInPoint;
    /**
     * Uptime in milliseconds at the moment recording started.
     */
    public long recordStartClock;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_dubbing;
    }

    @Override
    public void initView() {
        dubbingView = findViewById(R.id.rv_dubbing);
        recordButton = findViewById(R.id.btn_record);
    }

    @Override
    public void initEditor() {
        timeline = TimelineUtil.slideshowTimeline();
        dubbingTrack = timeline.getAudioTrackByIndex(TimelineUtil.DUBBING_TRACK);
        timelineController = new PlaybackTimelineController();
        timelineController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, timelineController).commit();
    }

    @Override
    public void initData() {
        dubbingAdapter = new DubbingAdapter(dubbingTrack);
        dubbingView.setLayoutManager(new LinearLayoutManager(this));
        dubbingView.setAdapter(dubbingAdapter);
    }

    @Override
    public void initListener() {
        dubbingAdapter.listener = new MainDubbingListener(this);
        timelineController.playbackSeekListener = new MainDubbingPositionListener(this);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (recorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    /** Leaving the screen stops a recording, as its stop button does. */
    @Override
    public void onPause() {
        super.onPause();
        if (recorder != null) {
            stopRecording();
        }
    }

    private void startRecording() {
        recordInPoint = streamingContext.getTimelineCurrentPosition(timeline);
        recordFile = new File(getFilesDir(), "dubbing_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and file, then
        // prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordFile.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        // Taken after start, so the measured length covers only what was recorded.
        recordStartClock = SystemClock.uptimeMillis();
        timelineController.play(recordInPoint, -1);
        recordButton.setText(R.string.dubbing_stop);
    }

    private void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
        timelineController.stop();
        // Elapsed milliseconds times 1000: 2500 ms of recording gives 2,500,000 microseconds.
        long length = (SystemClock.uptimeMillis() - recordStartClock) * 1000;
        // The clip is trimmed from 0 to that length and placed at recordInPoint, the spot playback
        // started from.
        dubbingTrack.addClip(recordFile.getPath(), recordInPoint, 0, length);
        dubbingAdapter.notifyDataSetChanged();
        recordButton.setText(R.string.dubbing_record);
    }
}
