/*
 * Forwards a click on a view to the static Mycollection.onButtonClicked. It passes along the
 * collection screen stored at construction, so the handler knows which instance was tapped.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

/**
 * Sends the click to Mycollection.onButtonClicked.
 */
final class CollectionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Mycollection.onButtonClicked(collection);
    }

    CollectionClickListener(Mycollection collection) {
        this.collection = collection;
    }

    final Mycollection collection;
}
