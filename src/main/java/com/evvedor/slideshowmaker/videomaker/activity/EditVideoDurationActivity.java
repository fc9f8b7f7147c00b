/*
 * Previews the editor's timeline in the shared activity_edit_clip layout; it differs from the
 * speed and volume screens only in the seek listener it sets.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.activity.EditVideoDurationSeekListener;

/** The clip duration screen: previews the editor's timeline. */
public class EditVideoDurationActivity extends BaseClipEditActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_clip;
    }

    @Override
    public void initListener() {
        videoFragment.seekListener = new EditVideoDurationSeekListener(this);
    }
}
