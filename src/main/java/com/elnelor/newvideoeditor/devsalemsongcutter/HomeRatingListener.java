/*
 * Reacts to a rating change on the home screen. It shows the message button, commits an is_rated
 * flag through the home screen's preference editor, and stores the rating in slot 0 of a
 * caller-owned array. Every rating, high or low, gets the same Play Store prompt text on the
 * button.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;
import android.widget.RatingBar;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;

final class HomeRatingListener implements RatingBar.OnRatingBarChangeListener {

    HomeRatingListener(HomeScreen homeScreen, FlatButton messageButton, float[] ratingRef) {
        super();
        this.homeScreen = homeScreen;
        this.messageButton = messageButton;
        this.ratingValues = ratingRef;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        messageButton.setVisibility(View.VISIBLE);
        homeScreen.preferencesEditor.putBoolean("is_rated", true);
        homeScreen.preferencesEditor.commit();
        // The array is shared with the code that created this listener, which can read the latest
        // rating from slot 0 after the callback.
        ratingValues[0] = rating;
        messageButton.setText("Show your love on Playstore");
    }

    final HomeScreen homeScreen;
    final FlatButton messageButton;
    final float[] ratingValues;
}
