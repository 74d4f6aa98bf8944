/*
 * Dialog button listener that cancels its dialog, which runs any cancel handling before the dialog
 * closes.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class MycollectionCancelDialogListener implements DialogInterface.OnClickListener {

    final Mycollection collection;

    MycollectionCancelDialogListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
