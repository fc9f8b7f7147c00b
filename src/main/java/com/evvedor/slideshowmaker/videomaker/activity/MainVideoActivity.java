/*
 * Runs the main slideshow editor. It builds the shared slideshow timeline, shows it in a playback
 * controller and attaches an export fragment to the same timeline. initData installs each .theme
 * package in the assets into the engine, lists the themes after a built-in none entry and fills
 * the row of editing functions. initListener, which needs the adapters from initData, then hands
 * this activity to the listener objects. The export button sets isBusy, keeps the screen on, shows
 * the progress view, starts the export and loads an interstitial; MainVideoActivityListener later
 * clears isBusy and opens the share screen. Every activity result recomputes the duration and
 * refreshes and reseeks the preview.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.AssetInfoDescription;
import com.evvedor.slideshowmaker.videomaker.model.CaptionInfo;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.facebook.ads.InterstitialAd;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.IOException;
import java.util.ArrayList;

import garteto.activity.BaseEditActivity;
import garteto.activity.InterstitialShareListener;
import garteto.activity.MainVideoEditorListener;
import garteto.activity.MainVideoFunctionClickListener;
import garteto.activity.MainVideoTimelineListener;
import garteto.adapter.DrawableAdapter;
import garteto.adapter.ThemeAdapter;
import garteto.util.TimelineUtil;
import garteto.v7.ExportFragment;
import garteto.v7.PlaybackTimelineController;

/**
 * The editor: previews the slideshow built from TimelineData, lists the themes the app holds and,
 * behind the preview's more button, the functions that open the editing screens.
 */
public class MainVideoActivity extends BaseEditActivity {
    /**
     * Request code for the photo picker; results for codes passed to startEditActivity also reach
     * onActivityResult.
     */
    public static final int REQUEST_ADD_PHOTO = 1001;

    /**
     * Set when an export starts; MainVideoActivityListener clears it when the export completes.
     */
    public boolean isBusy;
    public NvsStreamingContext nvsStreamingContext;
    public NvsTimeline timeline;
    /**
     * Cached timeline duration, read again in onActivityResult after clips may have changed.
     */
    public long timelineDuration;
    public PlaybackTimelineController videoFragment;
    /**
     * Row 0 is the built-in no-theme entry, and installed theme packages follow in the order the
     * asset listing returns them.
     */
    public ArrayList<FilterItem> themeList = new ArrayList<>();
    public int selectedThemeIndex;
    public FilterItem currentThemeItem;
    public String themeId;
    public ArrayList<CaptionInfo> captionData;
    /**
     * initData casts this view to RecyclerView, so the rv_function layout view must be one or the
     * cast throws.
     */
    public View moreLayout;
    public RecyclerView themeView;
    public ThemeAdapter themeAdapter;
    public DrawableAdapter functionAdapter;
    public View compileProgressView;
    public ExportFragment exportFragment;
    public InterstitialAd interstitialAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_video;
    }

    @Override
    public void initView() {
        themeView = findViewById(R.id.rv_theme);
        moreLayout = findViewById(R.id.rv_function);
        compileProgressView = findViewById(R.id.compile_progress);
    }

    @Override
    public void initEditor() {
        nvsStreamingContext = streamingContext;
        timeline = TimelineUtil.slideshowTimeline();
        timelineDuration = timeline.getDuration();
        captionData = TimelineData.instance().getCaptionData();
        videoFragment = new PlaybackTimelineController();
        videoFragment.timeline = timeline;
        getSupportFragmentManager().beginTransaction().add(R.id.video_layout, videoFragment).commit();
        // The export uses the same timeline the preview plays, so the video matches what is shown.
        exportFragment = new ExportFragment();
        exportFragment.timeline = timeline;
        // Mounted in the progress view, which the export button makes visible.
        getSupportFragmentManager().beginTransaction().add(R.id.compile_progress, exportFragment).commit();
    }

    @Override
    public void initData() {
        themeList.add(new FilterItem(getString(R.string.theme_none), FilterItem.FILTERMODE_BUILTIN, R.drawable.img_placeholder, null, null));
        // The theme packages bundled in the assets, installed into the engine.
        try {
            // getAssets().list may throw IOException, which ends the scan. Themes added so far
            // stay, and the adapters below are still set up.
            for (String name : getAssets().list("theme")) {
                // Only names ending in .theme are installed; other files in the folder are
                // ignored.
                if (name.endsWith(".theme")) {
                    StringBuilder packageId = new StringBuilder();
                    // The engine writes the id it gives the package into packageId.
                    int error = nvsStreamingContext.getAssetPackageManager().installAssetPackage("assets:/theme/" + name, null,
                            NvsAssetPackageManager.ASSET_PACKAGE_TYPE_THEME, true, packageId);
                    // A package the engine already has counts as success, so its theme is still
                    // listed; any other error leaves it out without a message.
                    if (error == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                            || error == NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED) {
                        String id = packageId.toString();
                        // The thumbnail is looked up as theme/<id>.png in the assets, so each
                        // picture must be named after the package id, not the package file name.
                        themeList.add(new FilterItem(id, FilterItem.FILTERMODE_BUNDLE, 0, "file:///android_asset/theme/" + id + ".png", id));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        themeAdapter = new ThemeAdapter(this);
        themeAdapter.filters = themeList;
        themeView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        themeView.setAdapter(themeAdapter);

        ArrayList<AssetInfoDescription> functions = new ArrayList<>();
        functions.add(new AssetInfoDescription(getString(R.string.function_edit), R.drawable.ic_function_edit));
        functions.add(new AssetInfoDescription(getString(R.string.function_filter), R.drawable.ic_function_filter));
        functions.add(new AssetInfoDescription(getString(R.string.function_sticker), R.drawable.ic_function_sticker));
        functions.add(new AssetInfoDescription(getString(R.string.function_caption), R.drawable.ic_function_caption));
        functions.add(new AssetInfoDescription(getString(R.string.function_transition), R.drawable.ic_function_transition));
        functions.add(new AssetInfoDescription(getString(R.string.music), R.drawable.ic_function_music));
        functions.add(new AssetInfoDescription(getString(R.string.function_dubbing), R.drawable.ic_function_dubbing));
        functionAdapter = new DrawableAdapter(this);
        functionAdapter.assets = functions;
        RecyclerView functionView = (RecyclerView) moreLayout;
        functionView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        functionView.setAdapter(functionAdapter);
    }

    @Override
    public void initListener() {
        // Runs after initEditor and initData, since it uses the adapters, the controller and the
        // export fragment they create.
        themeAdapter.listener = new MainVideoEditorListener(this);
        functionAdapter.listener = new MainVideoFunctionClickListener(this);
        videoFragment.moreListener = new MoreCallback(this);
        videoFragment.seekListener = new SeekCallback(this);
        videoFragment.playbackSeekListener = new MainVideoTimelineListener(this);
        // onClick casts this listener back to MainVideoActivityListener, so it must stay that
        // type.
        exportFragment.listener = new MainVideoActivityListener(this);
        findViewById(R.id.export).setOnClickListener(this);
        findViewById(R.id.add_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Export: the screen stays on and the export view shows until the video is done; an
        // interstitial loads meanwhile, to show before the share screen.
        if (view.getId() == R.id.export) {
            isBusy = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            compileProgressView.setVisibility(View.VISIBLE);
            exportFragment.compileVideo();
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
            // The share listener gets the export listener and the fragment's videoPath as it
            // stands at this moment.
            interstitialAd.setAdListener(new InterstitialShareListener((MainVideoActivityListener) exportFragment.listener, exportFragment.videoPath));
            interstitialAd.loadAd();
        } else if (view.getId() == R.id.add_photo) {
            // The picker returns the chosen file under the picturePath extra, which
            // onActivityResult reads.
            startActivityForResult(new Intent(this, OnlyImageActivity.class).putExtra("select_media_from", 4001), REQUEST_ADD_PHOTO);
        }
    }

    /** Back from an editing screen or the photo picker: the preview shows the slideshow's timeline as it now is. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked photo goes at the end of the slideshow.
        if (requestCode == REQUEST_ADD_PHOTO && resultCode == RESULT_OK) {
            String path = data.getStringExtra("picturePath");
            // The path goes into TimelineData's clip list as well as onto the track, so the stored
            // slideshow and the live timeline list the same pictures.
            TimelineData.instance().getClipPaths().add(path);
            // Appended to track 0, with its trim running from 0 to TimelineUtil.PICTURE_DURATION.
            timeline.getVideoTrackByIndex(0).appendClip(path, 0, TimelineUtil.PICTURE_DURATION);
        }
        // Runs for every request code and result, a cancelled one included.
        timelineDuration = timeline.getDuration();
        videoFragment.refreshTimeline();
        videoFragment.seekTimeline(nvsStreamingContext.getTimelineCurrentPosition(timeline), 0);
        videoFragment.updatePosition(nvsStreamingContext.getTimelineCurrentPosition(timeline));
    }

    /**
     * Static helpers let the listener classes read resources and start screens through this
     * activity.
     */
    public static String resolveString(MainVideoActivity activity, int id) {
        return activity.getResources().getString(id);
    }

    /**
     * Each screen is started for a result, so its return always passes through onActivityResult
     * and refreshes the preview.
     */
    public static void startEditActivity(MainVideoActivity activity, Class<?> screen, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
    }

    /** The user moved the preview's seek bar: the functions give way to the preview. */
    public static void onTimelineSeek(MainVideoActivity activity) {
        activity.moreLayout.setVisibility(View.GONE);
    }

    /** Holds the activity for MoreClickListener. */
    public static class MoreCallback implements PlaybackTimelineController.OnMoreClickListener {
        public final MainVideoActivity activity;

        public MoreCallback(MainVideoActivity activity) {
            this.activity = activity;
        }
    }

    /** Holds the activity for TimelineSeekBarListener. */
    public static class SeekCallback implements PlaybackTimelineController.OnTimelineSeekListener {
        public final MainVideoActivity activity;

        public SeekCallback(MainVideoActivity activity) {
            this.activity = activity;
        }
    }
}
