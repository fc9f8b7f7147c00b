/*
 * Previews the slideshow timeline and fills the filter list: a "none" item first, then one item
 * per name in R.array.builtin_filters. FilterViewListener, built around this activity, is the
 * list's listener, and MainFilterPositionListener is the preview's seek listener.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.FilterViewVd;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;
import com.meicam.sdk.NvsTimeline;

import garteto.activity.BaseEditActivity;
import garteto.activity.FilterViewListener;
import garteto.activity.MainFilterPositionListener;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/** Previews the slideshow with the filter picked from the engine's builtin effects. */
public class MainFilterEffectActivity extends BaseEditActivity {
    public NvsTimeline timeline;
    public PlaybackTimelineController timelineController;
    public FilterViewVd filterView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_filter;
    }

    @Override
    public void initView() {
        filterView = findViewById(R.id.filter_view);
    }

    @Override
    public void initEditor() {
        timeline = TimelineUtil.slideshowTimeline();
        timelineController = new PlaybackTimelineController();
        timelineController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, timelineController).commit();
    }

    @Override
    public void initData() {
        // The none item carries null where the others carry a builtin effect's name, so it names
        // no effect.
        filterView.filters.add(new FilterItem(getString(R.string.theme_none), FilterItem.FILTERMODE_BUILTIN, R.drawable.img_placeholder, null, null));
        for (String name : getResources().getStringArray(R.array.builtin_filters)) {
            // Each name serves as both the label and the builtin effect name, so the array must
            // hold names the engine knows.
            filterView.filters.add(new FilterItem(name, FilterItem.FILTERMODE_BUILTIN, R.drawable.img_placeholder, null, name));
        }
    }

    @Override
    public void initListener() {
        filterView.listener = new FilterViewListener(this);
        timelineController.playbackSeekListener = new MainFilterPositionListener(this);
    }

    @Override
    public void onClick(View view) {
    }
}
