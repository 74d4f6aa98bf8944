package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for HomeScreen that calls a() on the screen's interstitial.
 */
final class HomeScreenAdListener extends AdListener {

    HomeScreenAdListener(HomeScreen homeScreen) {
        super();
        this.homeScreen = homeScreen;
    }

    @Override
    public final void a() {
        this.homeScreen.interstitialAd.a();
    }

    final HomeScreen homeScreen;
}
