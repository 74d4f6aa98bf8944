/*
 * Dialog button listener whose click handler performs no action, so any effect of pressing comes
 * from the dialog itself.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class MycollectionNoOpDialogListener implements DialogInterface.OnClickListener {

    final Mycollection collection;

    MycollectionNoOpDialogListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
