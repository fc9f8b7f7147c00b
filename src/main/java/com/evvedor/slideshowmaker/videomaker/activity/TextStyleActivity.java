/*
 * Edits the style of one slideshow caption and, where chosen, of all the others. initEditor reads
 * the caption's z value from the intent and takes TimelineData's caption infos. initData fills the
 * colour lists, builds the six tab fragments with their listeners and builds the style list.
 * initListener wires the tabs, pager, asset manager and preview, then seeks to the position in
 * BackupData. refreshCaptions copies the chosen style groups from the current caption's info to
 * the other captions and applies them. Asset events arrive on a main-thread handler that rebuilds
 * the style list, and pressing back sets RESULT_OK so MainTextActivity applies the stored infos
 * again.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.evvedor.slideshowmaker.videomaker.model.AssetItem;
import com.evvedor.slideshowmaker.videomaker.model.BackupData;
import com.evvedor.slideshowmaker.videomaker.model.CaptionColorInfo;
import com.evvedor.slideshowmaker.videomaker.model.CaptionInfo;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.google.android.material.tabs.TabLayout;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import garteto.activity.BaseEditActivity;
import garteto.activity.TextStyleAdapterListener;
import garteto.activity.TextStyleCallback;
import garteto.activity.TextStyleCallbackAdapter;
import garteto.activity.TextStyleItemListener;
import garteto.activity.TextStyleListener;
import garteto.activity.TextStyleOptionListener;
import garteto.activity.TextStylePagerAdapter;
import garteto.activity.TextStylePositionListener;
import garteto.activity.TextStyleAssetListener;
import garteto.activity.TextStyleTabListener;
import garteto.activity.TextStyleTimerTask;
import garteto.manager.AssetManager;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;
import garteto.v7.TextColorFragment;
import garteto.v7.TextFontFragment;
import garteto.v7.TextOutlineFragment;
import garteto.v7.TextPlaceFragment;
import garteto.v7.TextSizeFragment;
import garteto.v7.TextStyleListFragment;

/**
 * Styles one caption of the slideshow (given by its z value; the position comes in BackupData):
 * tabs for the caption style packages, font, colour, outline, size and place. Each tab's
 * apply-to-all flag copies what changes to every caption. The captions' infos are those of
 * TimelineData, so going back keeps the style.
 */
public class TextStyleActivity extends BaseEditActivity {
    /**
     * Intent key for the caption's z value, written by MainTextActivity and read in initEditor.
     */
    public static final String CAPTION_Z_VALUE = "captionZValue";
    /**
     * Asset category passed to getUsableAssets to list caption style packages.
     */
    public static final int CATEGORY_CAPTION_STYLE = 3;

    public NvsTimeline timeline;
    public PlaybackTimelineController timelineController;
    public View containerView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TextStyleListFragment styleListFragment;
    public TextFontFragment fontFragment;
    public TextColorFragment textColorFragment;
    public TextOutlineFragment outlineFragment;
    public TextSizeFragment textSizeFragment;
    public TextPlaceFragment textPlaceFragment;

    /**
     * Engine caption being styled; while it is null, refreshCaptions leaves the other captions
     * alone.
     */
    public NvsTimelineCaption currentCaption;
    /** The z value of the caption being styled, the key of its info. */
    public int selectedCaption;
    public ArrayList<CaptionInfo> captionInfoList;

    /**
     * One apply-to-all flag per tab. refreshCaptions passes the first five to copyStyle and
     * handles the place flag itself by copying the translation.
     */
    public boolean styleApplyAll;
    public boolean fontApplyAll;
    public boolean colorApplyToAll;
    public boolean outlineApplyToAll;
    public boolean sizeApplyToAll;
    public boolean placeApplyToAll;
    public int styleSelectedIndex;
    /**
     * Text colours from R.array.caption_colors; outlineColorList holds the same colours behind an
     * extra first entry.
     */
    public ArrayList<CaptionColorInfo> colorList = new ArrayList<>();
    public int selectedColorIndex = -1;
    public int colorAlpha = 100;
    public ArrayList<CaptionColorInfo> outlineColorList = new ArrayList<>();
    public int outlineSelectedIndex;
    public int outlineWidth;
    public int outlineOpacity = 100;
    public int captionSize;
    public int alignType;
    public boolean moreDownloadOpened;
    public TextStyleAssetListener assetListener;
    // 106 the asset list changed, 109 a download finished, 110 back from the download screen.
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other codes are ignored, and the uuid carried in msg.obj is not used here.
            if (msg.what == 106 || msg.what == 109 || msg.what == 110) {
                updateStyleList();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_style;
    }

    @Override
    public void initView() {
        containerView = findViewById(R.id.video_layout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initEditor() {
        // Defaults to 0 when the extra is missing; a z value that matches no info makes
        // getCaptionInfoIndex return -1 below.
        selectedCaption = getIntent().getIntExtra(CAPTION_Z_VALUE, 0);
        captionInfoList = TimelineData.instance().getCaptionData();
        timeline = TimelineUtil.slideshowTimeline();
        timelineController = new PlaybackTimelineController();
        timelineController.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, timelineController).commit();
    }

    @Override
    public void initData() {
        for (String color : getResources().getStringArray(R.array.caption_colors)) {
            colorList.add(new CaptionColorInfo(color));
            outlineColorList.add(new CaptionColorInfo(color));
        }
        // The outline list starts with "no outline".
        outlineColorList.add(0, new CaptionColorInfo(""));
        if (assetManager == null) {
            assetManager = new AssetManager(this);
        }

        styleListFragment = new TextStyleListFragment();
        styleListFragment.listener = new TextStyleListener(this);
        fontFragment = new TextFontFragment();
        fontFragment.listener = new TextStyleAdapterListener(this);
        textColorFragment = new TextColorFragment();
        textColorFragment.listener = new TextStyleCallbackAdapter(this);
        outlineFragment = new TextOutlineFragment();
        outlineFragment.listener = new TextStyleCallback(this);
        textSizeFragment = new TextSizeFragment();
        textSizeFragment.listener = new TextStyleOptionListener(this);
        textPlaceFragment = new TextPlaceFragment();
        textPlaceFragment.listener = new TextStyleItemListener(this);
        // The pager's change listener selects tab i for page i, so the titles in
        // caption_style_tabs must follow this order: style, font, colour, outline, size, place.
        fragments.add(styleListFragment);
        fragments.add(fontFragment);
        fragments.add(textColorFragment);
        fragments.add(outlineFragment);
        fragments.add(textSizeFragment);
        fragments.add(textPlaceFragment);
        for (String title : getResources().getStringArray(R.array.caption_style_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(new TextStylePagerAdapter(this, getSupportFragmentManager()));
        // The style fragment exists by now, but its adapter may not, and updateStyleList checks
        // for that.
        updateStyleList();
    }

    @Override
    public void initListener() {
        tabLayout.addOnTabSelectedListener(new TextStyleTabListener(this));
        // Swiping the pager selects the tab at the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        assetListener = new TextStyleAssetListener(this);
        // Registered here and removed in onDestroy, so the manager stops calling this screen once
        // it is gone.
        assetManager.listeners.add(assetListener);
        timelineController.playbackSeekListener = new TextStylePositionListener(this);
        // Starts at the position MainTextActivity put in BackupData, which lies inside the
        // caption.
        timelineController.seekTo(BackupData.instance().getCurSeekTimelinePos(), 0);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the activity, so the caller sees RESULT_OK on a back press.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Null only if initData never ran.
        if (assetManager != null) {
            assetManager.listeners.remove(assetListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 is handled, and the flag is cleared whatever the result code is.
        if (requestCode == 103) {
            moreDownloadOpened = false;
            // The download screen installs its packages on its way out: the list is read a moment
            // later.
            new Timer().schedule(new TextStyleTimerTask(this), 100);
        }
    }

    /** Where the caption with this z value is in captionInfoList, or -1. */
    public int getCaptionInfoIndex(int zValue) {
        // The first info with this z value wins; MainTextActivity's max-plus-one assignment keeps
        // z values distinct.
        for (int i = 0; i < captionInfoList.size(); i++) {
            if (captionInfoList.get(i).getZValue() == zValue) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the style list holding the caption's style package (0: no style). */
    public int getStyleSelectedIndex() {
        // With no info for the caption, or no row whose uuid equals its style uuid, row 0 (no
        // style) is returned.
        int index = getCaptionInfoIndex(selectedCaption);
        if (index >= 0) {
            for (int i = 0; i < styleListFragment.assets.size(); i++) {
                if (styleListFragment.assets.get(i).getAsset().uuid.equals(captionInfoList.get(index).getCaptionStyleUuid())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Copies the current caption's style groups whose apply-to-all flag is on to the other
     * captions, then shows the frame again.
     */
    public void refreshCaptions() {
        int index = getCaptionInfoIndex(selectedCaption);
        // When the caption has no info or no engine caption is set, nothing is copied, but the
        // preview is still redrawn.
        if (index >= 0 && currentCaption != null) {
            CaptionInfo current = captionInfoList.get(index);
            for (NvsTimelineCaption caption = timeline.getFirstCaption(); caption != null; caption = timeline.getNextCaption(caption)) {
                int i = getCaptionInfoIndex((int) caption.getZValue());
                // The current caption is skipped by reference, and captions without an info are
                // skipped too.
                if (caption != currentCaption && i >= 0) {
                    CaptionInfo info = captionInfoList.get(i);
                    info.copyStyle(current, styleApplyAll, fontApplyAll, colorApplyToAll, outlineApplyToAll, sizeApplyToAll);
                    if (placeApplyToAll) {
                        // The place is taken from the engine caption's translation, not from the
                        // stored info.
                        info.setTranslation(currentCaption.getCaptionTranslation());
                    }
                    // The info is changed first and then applied to the engine caption, so
                    // TimelineData and the preview agree.
                    TimelineUtil.applyCaptionStyle(caption, info);
                }
            }
        }
        timelineController.refreshView();
    }

    /** The style list: no style, then the caption style packages the app holds. */
    public void updateStyleList() {
        // Refills the fragment's own list in place, so an adapter bound to it shows the new rows
        // after notifyDataSetChanged.
        ArrayList<AssetItem> assets = styleListFragment.assets;
        assets.clear();
        NvAssetVd none = new NvAssetVd();
        none.uuid = "";
        none.name = getString(R.string.caption_style_none);
        assets.add(new AssetItem(none, 1, R.drawable.img_placeholder));
        for (NvAssetVd asset : assetManager.getUsableAssets(CATEGORY_CAPTION_STYLE)) {
            assets.add(new AssetItem(asset, 2, 0));
        }
        // Recomputed on each rebuild, since rows may shift when packages are added.
        styleSelectedIndex = getStyleSelectedIndex();
        // On the call from initData the adapter may not exist yet, and then only the list and the
        // index are updated.
        if (styleListFragment.adapter != null) {
            styleListFragment.adapter.selectedIndex = styleSelectedIndex;
            styleListFragment.adapter.notifyDataSetChanged();
        }
    }

    /** The font list: the default font, then the fonts under assets/font; the caption's is picked. */
    public static void prepareFontList(TextStyleActivity activity) {
        ArrayList<AssetItem> fonts = activity.fontFragment.assets;
        fonts.clear();
        NvAssetVd defaultFont = new NvAssetVd();
        defaultFont.name = activity.getString(R.string.font_default);
        defaultFont.localDirPath = "";
        fonts.add(new AssetItem(defaultFont, 1, R.drawable.img_placeholder));
        try {
            for (String name : activity.getAssets().list("font")) {
                NvAssetVd font = new NvAssetVd();
                // The shown name drops the extension, so a file named serif.ttf is listed as
                // serif.
                font.name = name.substring(0, name.lastIndexOf('.'));
                // The caption's stored font is compared with this exact string below.
                font.localDirPath = "assets:/font/" + name;
                fonts.add(new AssetItem(font, 1, R.drawable.img_placeholder));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int index = activity.getCaptionInfoIndex(activity.selectedCaption);
        // Row 0, the default font, stays selected unless a later row matches; if several rows
        // match, the last one wins.
        activity.fontFragment.adapter.selectedIndex = 0;
        for (int i = 0; index >= 0 && i < fonts.size(); i++) {
            if (fonts.get(i).getAsset().localDirPath.equals(activity.captionInfoList.get(index).getFont())) {
                activity.fontFragment.adapter.selectedIndex = i;
            }
        }
        activity.fontFragment.adapter.notifyDataSetChanged();
    }

    /** Hands an asset event to the handler with the asset's uuid. */
    public static void notifyAssetEvent(TextStyleActivity activity, String uuid, int what) {
        // obtainMessage puts the uuid in msg.obj, and the handler then runs on the main looper
        // whatever thread calls this.
        activity.handler.sendMessage(activity.handler.obtainMessage(what, uuid));
    }
}
