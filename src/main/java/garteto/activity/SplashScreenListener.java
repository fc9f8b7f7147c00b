/*
 * AdMob listener that ties the splash screen's ad to navigation and holds the SplashScreenActivity
 * passed at construction.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.SplashScreenActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only onAdClosed() leaves the splash screen; the other events, including the error case, do nothing.
 */
public class SplashScreenListener extends AdListener {
    public final SplashScreenActivity splashActivity;

    public SplashScreenListener(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        // Only a closed ad reaches navigateToMain here; onAdFailedToLoad below does not call it,
        // so a failed load does not navigate from this listener.
        this.splashActivity.navigateToMain();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
