package com.google.android.gms.ads;

import android.content.Context;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public class i {
    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
    }

    public void a(a_2 listener) {
    }

    /** Shows the ad; none ever loads here. */
    public void a() {
    }
}
