package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: a request for an ad, which is never answered here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
