package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class MycollectionAdListener extends AdListener {

    final Mycollection collection;

    MycollectionAdListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onAdLoaded() {
        // The field is read when the callback fires, so a replaced interstitialAd is the one used.
        collection.interstitialAd.show();
    }
}
