/*
 * Starts HomeScreenAudio when the splash screen's button is clicked. The splash screen is not
 * finished, so pressing back returns to it.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.Intent;
import android.view.View;

final class OpenAudioScreenListener implements View.OnClickListener {

    OpenAudioScreenListener(Splashscreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(splashScreen, HomeScreenAudio.class);
        splashScreen.startActivity(intent);
    }

    final Splashscreen splashScreen;
}
