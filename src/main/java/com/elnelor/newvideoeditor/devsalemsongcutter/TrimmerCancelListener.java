/*
 * Handles the no button of the discard prompt by cancelling the dialog, so the trimmer screen
 * stays open with its current selection.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class TrimmerCancelListener implements DialogInterface.OnClickListener {

    TrimmerCancelListener(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final TrimmerActivity trimmerActivity;
}
