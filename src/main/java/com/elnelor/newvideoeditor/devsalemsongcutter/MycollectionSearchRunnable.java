/*
 * Runnable that fills the collection's search view with a fixed query; the false argument sets the
 * text without submitting it.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

final class MycollectionSearchRunnable implements Runnable {

    final Mycollection collection;

    MycollectionSearchRunnable(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void run() {
        collection.searchView.setQuery("Cut video Audio Song", false);
    }
}
