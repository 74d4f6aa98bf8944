/*
 * Submit handler that reads the shared love flag. When set, it calls rateUs and dismisses the
 * dialog; otherwise it cancels the dialog, which also fires any cancel listener.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Dialog;
import android.view.View;

// Click listener for the submit button of the star rating.
final class RatingSubmitListener implements View.OnClickListener {

    final HomeScreenAudio audio;
    final boolean[] loveArray;
    final Dialog dialog;

    RatingSubmitListener(HomeScreenAudio audio,
                         boolean[] loveArray,
                         Dialog dialog) {
        this.audio = audio;
        this.loveArray = loveArray;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Before any rating change, the flag keeps the array's starting value, which is false for
        // a new boolean array.
        if (loveArray[0]) {
            audio.rateUs();
            dialog.dismiss();
        } else {
            dialog.cancel();
        }
    }
}
