/*
 * Dialog button listener that hands confirmation to the static Mycollection.onDialogConfirmed for
 * the stored screen, whichever button id was pressed.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class MycollectionConfirmDialogListener implements DialogInterface.OnClickListener {

    final Mycollection collection;

    MycollectionConfirmDialogListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Mycollection.onDialogConfirmed(collection);
    }
}
