package com.evvedor.slideshowmaker.videomaker.activity;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.TimeSpanView;

import garteto.activity.EditVideoSplitRunnable;
import garteto.activity.EditVideoSplitSeekListener;

/** The split screen: previews the editor's timeline under a split marker centred on the screen. */
public class EditVideoSpiltActivity extends BaseClipEditActivity {
    public TimeSpanView spiltTimeSpan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_split;
    }

    @Override
    public void initView() {
        spiltTimeSpan = findViewById(R.id.time_span);
    }

    @Override
    public void initListener() {
        videoFragment.seekListener = new EditVideoSplitSeekListener(this);
        // Placed once laid out, when the span knows its width.
        spiltTimeSpan.post(new EditVideoSplitRunnable(this));
    }
}
