package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it makes no network call,
 * serves no ad and calls no listener.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void a(d_2 request) {
    }

    public void setAdListener(a_2 listener) {
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }

    public void destroy() {
        c();
    }
}
