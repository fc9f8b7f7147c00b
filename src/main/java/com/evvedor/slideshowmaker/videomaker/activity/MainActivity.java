/*
 * Runs the main screen. Every click stores its view id in pendingAction and runs it through
 * onPermissionGranted, either at once or after the missing permissions are requested. Starting a
 * slideshow opens the photo picker, whose result resets TimelineData to that one photo and opens
 * the editor. initData also loads a native ad and requests the developer's app list, which
 * PreferenceSaveCallback receives; back opens the exit screen.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.facebook.ads.NativeAd;

import garteto.activity.BasePermissionActivity;
import garteto.activity.FacebookNativeAdListener;
import garteto.activity.PreferenceSaveCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * Main screen. Each action runs behind the permission check: it is kept in pendingAction and runs
 * in onPermissionGranted once every permission is held.
 */
public class MainActivity extends BasePermissionActivity {
    public int pendingAction;
    public NativeAd nativeAd;
    public SharedPreferences sharedPreferences;
    /**
     * Preferences key shared with ExitAdsDisplayActivity, which reads the app list from it.
     */
    public static String dataKey = "DataKey";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEditor() {
    }

    @Override
    public void initData() {
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new FacebookNativeAdListener(this));
        nativeAd.loadAd();
        // The developer's other apps for the exit screen; the system property developer_url
        // overrides the string resource.
        String url = System.getProperty("developer_url", getString(R.string.developer_url));
        // enqueue runs the request off the UI thread, so the callback, not this method, sees the
        // response.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new PreferenceSaveCallback(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays under the exit screen and back from there
        // returns here.
        startActivity(new Intent(this, ExitAdsDisplayActivity.class));
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_start_slideshow).setOnClickListener(this);
        findViewById(R.id.my_videos).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Kept so the action can still run once the permissions are granted.
        pendingAction = view.getId();
        if (hasAllPermissions()) {
            onPermissionGranted(pendingAction);
        } else {
            requestMissingPermissions();
        }
    }

    /**
     * Any other id does nothing.
     */
    public void onPermissionGranted(int action) {
        if (action == R.id.btn_start_slideshow) {
            // 4001 is the request code that onActivityResult checks for.
            startActivityForResult(new Intent(this, OnlyImageActivity.class).putExtra("select_media_from", 4002), 4001);
        }
        if (action == R.id.my_videos) {
            startActivity(new Intent(this, VideoWorkActivity.class));
        }
    }

    /** A picked photo starts a new slideshow in the editor; other results go to the permission flow. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the base class; a cancelled pick does nothing.
        if (requestCode != 4001) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<>();
            // The new slideshow starts from this single path.
            paths.add(data.getStringExtra("picturePath"));
            TimelineData.reset(paths);
            startActivity(new Intent(this, MainVideoActivity.class));
        }
    }
}
