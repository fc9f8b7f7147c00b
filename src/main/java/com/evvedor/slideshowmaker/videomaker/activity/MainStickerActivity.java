package com.evvedor.slideshowmaker.videomaker.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.activity.MainStickerAdapterListener;
import garteto.activity.StickerMediaListener;
import garteto.activity.StickerPagerAdapter;
import garteto.activity.StickerTabSelectedListener;
import garteto.activity.StickerTimelineListener;
import garteto.adapter.StickerAdapter;
import garteto.manager.AssetManager;
import garteto.ui.StickerListFragment;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

/**
 * The sticker screen: previews the editor's timeline and puts stickers on it at the preview's
 * position, from two tabs: the animated sticker packages the app holds and the user's own stickers.
 */
public class MainStickerActivity extends BaseEditActivity {
    public NvsStreamingContext nvsStreamingContext;
    public NvsTimeline timeline;
    public PlaybackTimelineController videoController;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public StickerListFragment stickerFragment;
    public StickerListFragment customStickerFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<NvAssetVd> stickerAssets = new ArrayList<>();
    public ArrayList<AssetManager.GifStickerItem> customStickers = new ArrayList<>();
    public int tabIndex;
    // The tab and the row of the sticker last added.
    public int stickerTabIndex = -1;
    public int stickerIndex = -1;
    public String stickerUuid;
    public NvsTimelineAnimatedSticker currentSticker;
    // True while the sticker last added is still a preview that the next pick replaces.
    public boolean addingNewSticker;
    public long stickerInPoint;
    public long stickerDuration = 4000000L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_sticker;
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.sticker_root);
        tabLayout = findViewById(R.id.sticker_tabs);
        viewPager = findViewById(R.id.sticker_pager);
    }

    @Override
    public void initEditor() {
        nvsStreamingContext = streamingContext;
        timeline = TimelineUtil.slideshowTimeline();
        videoController = new PlaybackTimelineController();
        videoController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, videoController).commit();
    }

    @Override
    public void initData() {
        assetManager = new AssetManager(this);
        stickerAssets.addAll(assetManager.getUsableAssets(4));
        // Installs the animations that the user's own stickers are shown through.
        assetManager.getUsableAssets(6);
        stickerFragment = new StickerListFragment();
        customStickerFragment = new StickerListFragment();
        fragments.add(stickerFragment);
        fragments.add(customStickerFragment);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sticker_tab_animated));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sticker_tab_custom));
        viewPager.setAdapter(new StickerPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void initListener() {
        stickerFragment.listener = new MainStickerAdapterListener(this);
        customStickerFragment.listener = new StickerMediaListener(this);
        tabLayout.addOnTabSelectedListener(new StickerTabSelectedListener(this));
        videoController.playbackSeekListener = new StickerTimelineListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user's stickers, again after making one on the screens this one opened.
        customStickers.clear();
        customStickers.addAll(assetManager.getCustomStickers());
        if (customStickerFragment.adapter != null) {
            customStickerFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /** Before a pick: takes the sticker last added off the timeline while it is still a preview; the next starts where the preview stands. */
    public void clearPreviewSticker() {
        stickerInPoint = nvsStreamingContext.getTimelineCurrentPosition(timeline);
        if (addingNewSticker && currentSticker != null) {
            timeline.removeAnimatedSticker(currentSticker);
        }
        currentSticker = null;
        addingNewSticker = false;
    }

    /** A z value above every sticker on the timeline. */
    public float getTopZValue() {
        float zValue = 0;
        for (NvsTimelineAnimatedSticker sticker = timeline.getFirstAnimatedSticker(); sticker != null; sticker = timeline.getNextAnimatedSticker(sticker)) {
            zValue = Math.max(zValue, sticker.getZValue() + 1);
        }
        return zValue;
    }

    /** After a sticker was added: it becomes the preview, and the preview shows its start. */
    public void refreshSticker(boolean custom, String customImagePath) {
        addingNewSticker = true;
        stickerTabIndex = tabIndex;
        stickerFragment.adapter.selectedPosition = custom ? -1 : stickerIndex;
        customStickerFragment.adapter.selectedPosition = custom ? stickerIndex : -1;
        videoController.seekTo(stickerInPoint, 0);
        refreshStickerView();
    }

    /** The selected row shows whether the preview plays. */
    public void refreshStickerView() {
        for (Fragment fragment : fragments) {
            StickerAdapter adapter = ((StickerListFragment) fragment).adapter;
            if (adapter != null) {
                adapter.playing = nvsStreamingContext.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** A sticker added next starts at the preview's position. */
    public void updateCurrentPosition(long position) {
        stickerInPoint = position;
    }

    /** Adds the user's sticker at the position from the image file, through its animation if it has one. */
    public void addCustomSticker(int position, String imagePath) {
        float zValue = getTopZValue();
        String uuid = customStickers.get(position).uuid;
        NvsTimelineAnimatedSticker sticker = timeline.addCustomAnimatedSticker(stickerInPoint, stickerDuration, uuid, imagePath);
        currentSticker = sticker;
        if (sticker != null) {
            sticker.setZValue(zValue);
            stickerIndex = position;
            stickerUuid = uuid;
            refreshSticker(true, imagePath);
        }
    }
}
