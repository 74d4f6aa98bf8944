package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The real library throws if loadAd comes before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Shows the ad; none ever loads here. */
    public void show() {
    }
}
