/*
 * On any rating change, reveals the submit button, records in preferences that a rating happened,
 * and stores the result in one-element arrays. Another listener given the same arrays can read
 * those values later.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;
import android.widget.RatingBar;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;

// A change listener for the star rating's RatingBar.
final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final HomeScreenAudio audio;
    final FlatButton submitButton;
    final float[] ratingArray;
    final boolean[] loveArray;

    RatingChangeListener(HomeScreenAudio audio,
                         FlatButton submitButton,
                         float[] ratingArray,
                         boolean[] loveArray) {
        this.audio = audio;
        this.submitButton = submitButton;
        this.ratingArray = ratingArray;
        this.loveArray = loveArray;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar,
                                      float rating, boolean fromUser) {
        submitButton.setVisibility(View.VISIBLE);
        audio.preferencesEditor.putBoolean("is_rated", true);
        // commit writes the flag synchronously before the method continues.
        audio.preferencesEditor.commit();

        // Element 0 of each array is the only slot used; the arrays serve as mutable holders
        // shared by reference.
        ratingArray[0] = rating;

        // Four and five stars count as positive; fewer get the thanks message.
        if (rating >= 4.0f) {
            // For example, 4.0 or 5.0 sets the flag and shows the show_love label, while 3.5
            // clears it and shows thanks.
            loveArray[0] = true;
            submitButton.setText(audio.getResources().
                    getString(R.string.show_love));
        } else {
            loveArray[0] = false;
            submitButton.setText(audio.getResources().
                    getString(R.string.thanks));
        }
    }
}
