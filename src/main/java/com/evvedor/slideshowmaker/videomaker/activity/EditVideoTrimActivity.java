/*
 * Previews the editor's timeline with a position label, in the layout the adjustment screen also
 * uses. EditVideoTrimSeekListener, built around this activity, is the preview's seek listener.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.R;

import garteto.activity.EditVideoTrimSeekListener;
import garteto.v7.EditTimelineController;

/** The clip trim screen: previews the editor's timeline and shows the play position. */
public class EditVideoTrimActivity extends BaseClipEditActivity {
    public TextView positionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_position;
    }

    @Override
    public void initView() {
        positionView = findViewById(R.id.play_position);
    }

    @Override
    public void initListener() {
        videoFragment.seekListener = new EditVideoTrimSeekListener(this);
    }

    /**
     * Static and given the activity, so code holding only the activity can set the label. The
     * formatting comes from EditTimelineController.formatTime.
     */
    public static void updatePlayPosition(EditVideoTrimActivity activity, long position) {
        activity.positionView.setText(EditTimelineController.formatTime(position));
    }
}
