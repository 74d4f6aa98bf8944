package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the home screen.
final class HomeScreenClickListener implements View.OnClickListener {

    final HomeScreen homeScreen;

    HomeScreenClickListener(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void onClick(View v) {
        // Uses the static openPromotedApp, the same handler as the Second and Third HomeScreen
        // listeners.
        HomeScreen.openPromotedApp(homeScreen);
    }
}
