package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import garteto.v7.ExportFragment;

/**
 * Hears the editor's export: the share screen opens on the new video, through the interstitial's
 * dismissal when one loaded, at once when none did.
 */
public class MainVideoActivityListener implements ExportFragment.OnExportListener {
    public final MainVideoActivity mainActivity;

    public MainVideoActivityListener(MainVideoActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onExportCompleted(String videoPath) {
        mainActivity.isBusy = false;
        if (mainActivity.interstitialAd.isAdLoaded()) {
            mainActivity.interstitialAd.show();
            return;
        }
        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mainActivity.compileProgressView.setVisibility(View.GONE);
        mainActivity.startActivity(new Intent(mainActivity, VideoShareActivity.class).putExtra("vidshow_path", videoPath));
    }
}
