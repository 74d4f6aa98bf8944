/*
 * Handles the no button of the delete prompt by cancelling the dialog. The stored result activity
 * is kept but never used by the handler.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    DialogCancelListener(ResultActivity resultActivity) {
        super();
        this.resultActivity = resultActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final ResultActivity resultActivity;
}
