/*
 * Lets the user place the engine's builtin fade between neighbouring clips of the slideshow.
 * initEditor takes video track 0 of the shared slideshow timeline and shows the timeline in a
 * playback controller. initData gives TransitionAdapter the file path of each clip on that track,
 * in track order, together with a single transition item. selectTransition then sets that item's
 * package id as the builtin transition after the clip at the given index.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.activity.MainVideoTransitionListener;
import garteto.activity.MainVideoTransitionSeekListener;
import garteto.adapter.TransitionAdapter;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/** Shows the clips of the slideshow with a transition icon between each two of them. */
public class MainVideoTransitionActivity extends BaseEditActivity {
    /** The engine's builtin transition that the icons put between clips. */
    public static final String TRANSITION_NAME = "Fade";

    public NvsStreamingContext nvsStreamingContext;
    public NvsTimeline timeline;
    /**
     * Track 0 is the only track used; the path list and selectTransition both index its clips.
     */
    public NvsVideoTrack videoTrack;
    public PlaybackTimelineController videoFragment;
    public RecyclerView transitionView;
    public TransitionAdapter transitionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_transition;
    }

    @Override
    public void initView() {
        transitionView = findViewById(R.id.rv_transition);
    }

    @Override
    public void initEditor() {
        nvsStreamingContext = streamingContext;
        timeline = TimelineUtil.slideshowTimeline();
        videoTrack = timeline.getVideoTrackByIndex(0);
        videoFragment = new PlaybackTimelineController();
        videoFragment.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, videoFragment).commit();
    }

    @Override
    public void initData() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths are read from the track, so the list matches the clips the timeline holds now, in
        // track order.
        for (int i = 0; i < videoTrack.getClipCount(); i++) {
            paths.add(videoTrack.getClipByIndex(i).getFilePath());
        }
        // The name and the package id are both TRANSITION_NAME, since setBuiltinTransition takes a
        // builtin transition by name.
        FilterItem transition = new FilterItem(TRANSITION_NAME, FilterItem.FILTERMODE_BUILTIN, R.drawable.ic_function_transition, null, TRANSITION_NAME);
        transitionAdapter = new TransitionAdapter(this, paths, transition);
        transitionView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        transitionView.setAdapter(transitionAdapter);
    }

    @Override
    public void initListener() {
        transitionAdapter.listener = new MainVideoTransitionListener(this);
        videoFragment.playbackSeekListener = new MainVideoTransitionSeekListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    /** Puts the adapter's transition between the clip at index and the next one. */
    public static void selectTransition(MainVideoTransitionActivity activity, int index) {
        // The index is the gap after that clip: with clips 0, 1 and 2, the gaps are 0 and 1.
        activity.videoTrack.setBuiltinTransition(index, activity.transitionAdapter.filterItem.getPackageId());
    }
}
