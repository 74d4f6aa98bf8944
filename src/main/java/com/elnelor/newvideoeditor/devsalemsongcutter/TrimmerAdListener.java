/*
 * The ads library calls onAdLoaded when the request from TrimmerActivity.onCreate completes. The
 * listener then reads the activity's public interstitialAd field and displays the ad at once over
 * the trimmer screen.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for TrimmerActivity that shows its interstitial.
 */
final class TrimmerAdListener extends AdListener {

    TrimmerAdListener(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void onAdLoaded() {
        this.trimmerActivity.interstitialAd.show();
    }

    final TrimmerActivity trimmerActivity;
}
