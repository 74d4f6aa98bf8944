package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

// Ad listener of the contact screen's banner; a loaded banner shows itself, so nothing is done.
final class ContactBannerAdListener extends com.google.android.gms.ads.a_2 {

    final ContactActivity activity;

    ContactBannerAdListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }
}
