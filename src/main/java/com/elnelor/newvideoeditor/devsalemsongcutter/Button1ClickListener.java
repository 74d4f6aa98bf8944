package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the audio home screen.
final class Button1ClickListener implements View.OnClickListener {

    final HomeScreenAudio audio;

    Button1ClickListener(HomeScreenAudio audio) {
        this.audio = audio;
    }

    @Override
    public final void onClick(View view) {
        // The view is unused; Button1, Button2 and Button3 listeners all reach this same handler.
        HomeScreenAudio.openPromotedAppPage(audio);
    }
}
