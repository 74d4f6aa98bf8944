package com.elnelor.newvideoeditor.devsalemsongcutter;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class MyWorkAdListener extends com.google.android.gms.ads.a_2 {

    final MyWork work;

    MyWorkAdListener(MyWork work) {
        this.work = work;
    }

    @Override
    public final void a() {
        // Reads work.interstitialAd when the callback fires, not when this listener is built.
        work.interstitialAd.a();
    }
}
