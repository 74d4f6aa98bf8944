package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the home screen.
final class HomeScreenSecondClickListener implements View.OnClickListener {

    final HomeScreen homeScreen;

    HomeScreenSecondClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void onClick(View view) {
        // Same target as HomeScreenClickListener; the clicked view is ignored, so any button using
        // this behaves identically.
        HomeScreen.openPromotedApp(homeScreen);
    }
}
