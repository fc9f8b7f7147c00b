package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.R;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import garteto.activity.BaseEditActivity;
import garteto.util.TimelineUtil;
import garteto.v7.EditTimelineController;

/**
 * Base of the clip editing screens that MainEditActivity opens: each previews the editor's
 * timeline, built from TimelineData, in an EditTimelineController placed in R.id.video_layout.
 */
public abstract class BaseClipEditActivity extends BaseEditActivity {
    public NvsStreamingContext nvsStreamingContext;
    public NvsTimeline timeline;
    public EditTimelineController videoFragment;

    @Override
    public void initView() {
    }

    @Override
    public void initEditor() {
        nvsStreamingContext = streamingContext;
        timeline = TimelineUtil.slideshowTimeline();
        videoFragment = new EditTimelineController();
        videoFragment.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, videoFragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
    }
}
