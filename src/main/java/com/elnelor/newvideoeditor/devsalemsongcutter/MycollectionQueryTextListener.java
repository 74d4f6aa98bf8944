/*
 * Runs Mycollection.applyQueryFilter on every text change and on submit. The passed text itself is
 * not used.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.widget.SearchView;

final class MycollectionQueryTextListener implements SearchView.OnQueryTextListener {

    final Mycollection collection;

    MycollectionQueryTextListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        Mycollection.applyQueryFilter(collection);
        // True marks the event handled, so on submit SearchView skips its default action.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String newText) {
        Mycollection.applyQueryFilter(collection);
        return true;
    }
}
