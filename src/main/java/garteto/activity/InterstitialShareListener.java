/*
 * Listens to an interstitial ad, holding the owner listener and the video path. Only the dismissal
 * callback acts. The display, error, load, click and impression callbacks are empty, so an ad that
 * fails does not open the share screen from here.
 */
package garteto.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivityListener;
import com.evvedor.slideshowmaker.videomaker.activity.VideoShareActivity;

public class InterstitialShareListener implements InterstitialAdListener {
    public final MainVideoActivityListener owner;
    public final String videoPath;

    public InterstitialShareListener(MainVideoActivityListener owner, String videoPath) {
        this.owner = owner;
        this.videoPath = videoPath;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Once the ad closes, clears keep-screen-on on the main activity and hides its compile
     * progress view. It then opens VideoShareActivity with the path under the extra key
     * "vidshow_path".
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        owner.mainActivity.compileProgressView.setVisibility(View.GONE);
        owner.mainActivity.startActivity(new Intent(owner.mainActivity, VideoShareActivity.class).putExtra("vidshow_path", videoPath));
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
