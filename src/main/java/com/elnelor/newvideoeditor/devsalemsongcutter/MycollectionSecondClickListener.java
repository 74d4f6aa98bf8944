package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;

// Click listener that forwards the click to the collection screen.
final class MycollectionSecondClickListener implements View.OnClickListener {

    final Mycollection collection;

    MycollectionSecondClickListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        // Same handler as MycollectionFirstClickListener; the clicked view is not passed on.
        Mycollection.onButtonClicked(collection);
    }
}
