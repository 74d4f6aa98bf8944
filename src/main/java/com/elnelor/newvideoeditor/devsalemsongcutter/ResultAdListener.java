/*
 * The ads library calls onAdLoaded when the request made in ResultActivity.onCreate completes. It
 * then reads the activity's public interstitialAd field, which onCreate assigns before loading,
 * and displays the ad immediately.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for ResultActivity that shows the activity's interstitial.
 */
final class ResultAdListener extends AdListener {

    ResultAdListener(ResultActivity resultActivity) {
        super();
        this.resultActivity = resultActivity;
    }

    @Override
    public final void onAdLoaded() {
        resultActivity.interstitialAd.show();
    }

    final ResultActivity resultActivity;
}
