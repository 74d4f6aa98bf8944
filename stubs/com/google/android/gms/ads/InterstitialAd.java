package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public class InterstitialAd extends i {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(AdListener listener) {
        a(listener);
    }
}
