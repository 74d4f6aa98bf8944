package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the audio home screen.
final class Button3ClickListener implements View.OnClickListener {

    final HomeScreenAudio audio;

    Button3ClickListener(HomeScreenAudio audio) {
        this.audio = audio;
    }

    @Override
    public final void onClick(View view) {
        // The view is unused; this does exactly what Button1ClickListener and Button2ClickListener
        // do.
        HomeScreenAudio.openPromotedAppPage(audio);
    }
}
