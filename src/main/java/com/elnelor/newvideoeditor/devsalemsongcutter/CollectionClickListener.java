package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

/**
 * Sends the click to Mycollection.handleButtonClick.
 */
final class CollectionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        collection.handleButtonClick();
    }

    CollectionClickListener(Mycollection collection) {
        this.collection = collection;
    }

    final Mycollection collection;
}
