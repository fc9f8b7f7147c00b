/*
 * Shares activity_edit_clip with the duration and speed screens and previews the same timeline;
 * only its seek listener, EditVolumeSeekListener, differs.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.activity.EditVolumeSeekListener;

/** The clip volume screen: previews the editor's timeline. */
public class EditVideoVolumeActivity extends BaseClipEditActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_clip;
    }

    @Override
    public void initListener() {
        videoFragment.seekListener = new EditVolumeSeekListener(this);
    }
}
