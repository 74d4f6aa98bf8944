package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

// Ad listener that shows the contact screen's interstitial once it has loaded.
final class ContactInterstitialAdListener extends com.google.android.gms.ads.a_2 {

    final ContactActivity activity;

    ContactInterstitialAdListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.interstitialAd.a();
    }
}
