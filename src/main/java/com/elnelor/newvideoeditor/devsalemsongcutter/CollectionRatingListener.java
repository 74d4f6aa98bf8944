/*
 * Reacts to a rating-bar change on the collection screen. It shows the message button and commits
 * an is_rated flag through the collection's preference editor. It then writes the rating and
 * whether that rating counts as positive into caller-owned one-element arrays. The code that built
 * this listener reads the latest values back from those arrays after the callback returns. Slot 0
 * is the only one written in each array.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;
import android.widget.RatingBar;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;

final class CollectionRatingListener implements RatingBar.OnRatingBarChangeListener {
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
            messageButton.setVisibility(View.VISIBLE);
            collection.preferencesEditor.putBoolean("is_rated", true);
            // commit writes the flag synchronously, so it is stored before the rating text
            // changes.
            collection.preferencesEditor.commit();
            ratingValues[0] = rating;
            // Four and five stars count as positive; fewer get the thanks message.
            if (rating >= 4) {
                positiveRating[0] = true;
                messageButton.setText(collection.getResources().getString(R.string.show_love));
            } else {
                positiveRating[0] = false;
                messageButton.setText(collection.getResources().getString(R.string.thanks));
            }
    }

    CollectionRatingListener(Mycollection collection, FlatButton flatButton, float[] fArr, boolean[] bArr) {
        this.collection = collection;
        messageButton = flatButton;
        ratingValues = fArr;
        positiveRating = bArr;
    }

    final Mycollection collection;
    final float[] ratingValues;
    final boolean[] positiveRating;
    final FlatButton messageButton;
}
