package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class MyWorkAdListener extends AdListener {

    final MyWork work;

    MyWorkAdListener(MyWork work) {
        this.work = work;
    }

    @Override
    public final void onAdLoaded() {
        // Reads work.interstitialAd when the callback fires, not when this listener is built.
        work.interstitialAd.show();
    }
}
