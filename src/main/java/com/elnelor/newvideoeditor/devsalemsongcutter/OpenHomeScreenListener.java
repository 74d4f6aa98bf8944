/*
 * Starts HomeScreen from the splash screen's start button. The splash screen is not finished, so
 * pressing back returns to it.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.Intent;
import android.view.View;

final class OpenHomeScreenListener implements View.OnClickListener {

    OpenHomeScreenListener(Splashscreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent=new Intent(splashScreen,HomeScreen.class);
        splashScreen.startActivity(intent);
    }

    final Splashscreen splashScreen;
}
