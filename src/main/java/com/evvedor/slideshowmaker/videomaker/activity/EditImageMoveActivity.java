/*
 * Shows three draggable PhotoDrawRect views over the clip preview, one each for the crop, source
 * and target rects. Each view gets its own change listener built around this activity, alongside a
 * seek listener for the preview.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.graphics.RectF;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.PhotoDrawRect;

import garteto.activity.CropRectListener;
import garteto.activity.EditImageMoveSeekListener;
import garteto.activity.SourceRectListener;
import garteto.activity.TargetRectListener;

/** The image move screen: the crop rect and the rects the photo moves from and to, each dragged. */
public class EditImageMoveActivity extends BaseClipEditActivity {
    /**
     * Public like the views below, and never assigned in this class.
     */
    public RectF cropRect;
    public RectF sourceRect;
    public RectF targetRect;
    public PhotoDrawRect cropView;
    public PhotoDrawRect sourceView;
    public PhotoDrawRect targetView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image_move;
    }

    @Override
    public void initView() {
        cropView = findViewById(R.id.crop_rect);
        sourceView = findViewById(R.id.source_rect);
        targetView = findViewById(R.id.target_rect);
    }

    @Override
    public void initListener() {
        // Needs the three views that initView finds. Each of the four listeners is built around
        // this activity rather than a single view.
        videoFragment.seekListener = new EditImageMoveSeekListener(this);
        cropView.setOnRectChangedListener(new CropRectListener(this));
        sourceView.setOnRectChangedListener(new SourceRectListener(this));
        targetView.setOnRectChangedListener(new TargetRectListener(this));
    }
}
