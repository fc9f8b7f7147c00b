/*
 * Second step of a custom sticker: the user picks an animation for the cropped picture and the
 * result is saved. initEditor shows a fresh timeline from TimelineUtil.createTimeline in an
 * EditTimelineController, not the slideshow's timeline. initData reads the crop's path and lists
 * the usable assets of category 6 from a new AssetManager. onClick hands the path and stickerUuid
 * to addCustomSticker, then steps back through ActivityNavigator until MainStickerActivity is on
 * top.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.activity.StickerAnimItemClickListener;
import garteto.activity.StickerAnimPlaybackListener;
import garteto.adapter.StickerAdapter;
import garteto.manager.AssetManager;
import garteto.util.TimelineUtil;
import garteto.v7.EditTimelineController;
import garteto.x7.ActivityNavigator;

/**
 * The second step of a sticker made from a picture (customStickerPath): the user picks its
 * animation over the editor's timeline; done keeps it as a custom sticker and returns to the
 * sticker screen.
 */
public class StickerAnimEffectActivity extends BaseEditActivity {
    public NvsTimeline timeline;
    public EditTimelineController timelineController;
    public View hintView;
    public View stickerPanel;
    public StickerAdapter adapter;
    /**
     * Rows of the animation list, in the order getUsableAssets returns them; getSelectedIndex
     * searches this list.
     */
    public ArrayList<NvAssetVd> stickerAssets = new ArrayList<>();
    public NvsTimelineAnimatedSticker animatedSticker;
    /**
     * While it is null or matches no row, getSelectedIndex gives -1.
     */
    public String stickerUuid;
    public String customStickerPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticker_anim_effect;
    }

    @Override
    public void initView() {
        hintView = findViewById(R.id.tv_sticker_anim_hint);
        stickerPanel = findViewById(R.id.ll_sticker_panel);
    }

    @Override
    public void initEditor() {
        timeline = TimelineUtil.createTimeline();
        timelineController = new EditTimelineController();
        timelineController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, timelineController).commit();
    }

    @Override
    public void initData() {
        customStickerPath = getIntent().getStringExtra("customStickerPath");
        // Sets the base class's assetManager field, replacing any manager it held.
        assetManager = new AssetManager(this);
        stickerAssets.addAll(assetManager.getUsableAssets(6));
        adapter = new StickerAdapter(this);
        adapter.stickers = stickerAssets;
        RecyclerView recyclerView = findViewById(R.id.rv_sticker_anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.listener = new StickerAnimItemClickListener(this);
        timelineController.seekListener = new StickerAnimPlaybackListener(this);
        findViewById(R.id.btn_sticker_done).setOnClickListener(this);
    }

    /** The row of the animation picked, or -1. */
    public int getSelectedIndex() {
        // The first match wins, so a uuid listed twice gives its lower row.
        for (int i = 0; i < stickerAssets.size(); i++) {
            if (stickerAssets.get(i).uuid.equals(stickerUuid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        // Saved before any navigation, while this screen is still current.
        assetManager.addCustomSticker(customStickerPath, customStickerPath, stickerUuid);
        // Back to the sticker screen, past the picker and the region step.
        ActivityNavigator navigator = ActivityNavigator.getInstance();
        // Each goBack pops one screen. The loop stops once MainStickerActivity is current, or once
        // no current activity is left.
        while (navigator.getCurrentActivity() != null && !(navigator.getCurrentActivity() instanceof MainStickerActivity)) {
            navigator.goBack();
        }
    }
}
