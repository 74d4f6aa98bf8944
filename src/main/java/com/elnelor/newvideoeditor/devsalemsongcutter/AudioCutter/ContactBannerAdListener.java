package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import com.google.android.gms.ads.AdListener;

// Ad listener of the contact screen's banner; a loaded banner shows itself, so nothing is done.
final class ContactBannerAdListener extends AdListener {

    /**
     * Only the load callback is overridden; failure, open and close keep AdListener's default
     * behaviour.
     */
    final ContactActivity activity;

    ContactBannerAdListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
    }
}
