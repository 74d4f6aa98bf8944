package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for TrimmerActivity that calls a() on its interstitial.
 */
final class TrimmerAdListener extends AdListener {

    TrimmerAdListener(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void a() {
        this.trimmerActivity.interstitialAd.a();
    }

    final TrimmerActivity trimmerActivity;
}
