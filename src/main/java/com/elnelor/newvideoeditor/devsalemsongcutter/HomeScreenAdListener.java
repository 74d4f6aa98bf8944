package com.elnelor.newvideoeditor.devsalemsongcutter;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for HomeScreen that shows the screen's interstitial.
 */
final class HomeScreenAdListener extends AdListener {

    HomeScreenAdListener(HomeScreen homeScreen) {
        super();
        this.homeScreen = homeScreen;
    }

    @Override
    public final void onAdLoaded() {
        this.homeScreen.interstitialAd.show();
    }

    final HomeScreen homeScreen;
}
