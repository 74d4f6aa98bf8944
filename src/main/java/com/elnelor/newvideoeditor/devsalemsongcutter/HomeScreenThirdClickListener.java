package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the home screen.
final class HomeScreenThirdClickListener implements View.OnClickListener {

    final HomeScreen homeScreen;

    HomeScreenThirdClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void onClick(View view) {
        // Same target as HomeScreenClickListener; the view is ignored, so every bound button acts
        // alike.
        HomeScreen.openPromotedApp(homeScreen);
    }
}
