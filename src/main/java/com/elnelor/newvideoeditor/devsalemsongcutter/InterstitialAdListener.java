package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

// Ad listener that triggers the screen's interstitial ad on its callback.
final class InterstitialAdListener extends AdListener {

    final HomeScreenAudio audio;

    InterstitialAdListener(HomeScreenAudio audio) {
        this.audio = audio;
    }

    @Override
    public final void onAdLoaded() {
        // Reads the screen's interstitialAd field when the callback fires, not at construction.
        audio.interstitialAd.show();
    }
}
