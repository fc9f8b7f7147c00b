package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad listener; the stand-in ads only ever call onAdFailedToLoad. */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
