package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: told when an ad loads or closes. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
