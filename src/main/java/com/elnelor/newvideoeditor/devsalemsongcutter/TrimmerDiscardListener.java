/*
 * Handles the yes button of the discard prompt by finishing the trimmer screen, which leaves
 * without starting a trim or opening the result screen.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class TrimmerDiscardListener implements DialogInterface.OnClickListener {

    TrimmerDiscardListener(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        trimmerActivity.finish();
    }

    final TrimmerActivity trimmerActivity;
}
