package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public abstract class AdListener {
    /** Called by the real library once an ad has loaded; never called here. */
    public void onAdLoaded() {
    }
}
