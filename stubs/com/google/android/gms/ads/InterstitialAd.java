package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads interstitial: it never loads an ad; a load reports its error. */
public class InterstitialAd {
    private garteto.u4.c listener;
    private boolean loadRequested;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loadRequested = true;
        if (listener != null) {
            listener.u(new garteto.u4.m(3, "No fill"));
        }
    }

    public void setAdListener(garteto.u4.c adListener) {
        listener = adListener;
        if (loadRequested && adListener != null) {
            adListener.u(new garteto.u4.m(3, "No fill"));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
