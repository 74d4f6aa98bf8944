/*
 * Runnable that makes the list view visible and dismisses the progress dialog once the list is
 * ready to show.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;

final class MycollectionShowListRunnable implements Runnable {

    final Mycollection collection;
    final ListView listView;
    final ProgressDialog progressDialog;

    MycollectionShowListRunnable(Mycollection collection,
                                 ListView listView,
                                 ProgressDialog progressDialog) {
        this.collection = collection;
        this.listView = listView;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        // Both calls change views, so this must run on the UI thread, for example through a
        // Handler post or runOnUiThread.
        listView.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
    }
}
