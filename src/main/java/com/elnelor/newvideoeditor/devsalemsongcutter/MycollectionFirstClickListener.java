package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the collection screen.
final class MycollectionFirstClickListener implements View.OnClickListener {

    /**
     * The screen passed to Mycollection.onButtonClicked on every click; it is fixed at
     * construction.
     */
    final Mycollection collection;

    MycollectionFirstClickListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        // Shares onButtonClicked with MycollectionSecondClickListener, so both buttons do the
        // same; the view is ignored.
        Mycollection.onButtonClicked(collection);
    }
}
