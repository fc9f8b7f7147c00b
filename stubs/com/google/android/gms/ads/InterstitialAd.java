package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads interstitial: it never loads an ad; a load reports its error. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loadRequested;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loadRequested = true;
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        }
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
        if (loadRequested && adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
