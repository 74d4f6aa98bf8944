package com.elnelor.newvideoeditor.devsalemsongcutter;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class MycollectionAdListener extends com.google.android.gms.ads.a_2 {

    final Mycollection collection;

    MycollectionAdListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void a() {
        // The field is read when the callback fires, so a replaced interstitialAd is the one used.
        collection.interstitialAd.a();
    }
}
