package com.elnelor.newvideoeditor.devsalemsongcutter;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class InterstitialAdListener extends com.google.android.gms.ads.a_2 {

    final HomeScreenAudio audio;

    InterstitialAdListener(HomeScreenAudio audio) {
        this.audio = audio;
    }

    @Override
    public final void a() {
        // Reads the screen's interstitialAd field when the callback fires, not at construction.
        audio.interstitialAd.a();
    }
}
