package com.facebook.ads;

/** Stand-in for the Audience Network ad type. */
public interface Ad {
    void loadAd();

    void destroy();
}
