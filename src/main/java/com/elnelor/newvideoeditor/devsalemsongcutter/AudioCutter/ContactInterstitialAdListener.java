package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import com.google.android.gms.ads.AdListener;

// Ad listener that shows the contact screen's interstitial once it has loaded.
final class ContactInterstitialAdListener extends AdListener {

    final ContactActivity activity;

    ContactInterstitialAdListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // The ad appears as soon as loading finishes, whatever the user is doing on the screen by
        // then.
        activity.interstitialAd.show();
    }
}
