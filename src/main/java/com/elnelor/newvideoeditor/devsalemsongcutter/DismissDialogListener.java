/*
 * Closes the trimmer's how-to guide dialog when its OK button is clicked. The dialog to dismiss is
 * supplied at construction; the trimmer reference is only stored.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    DismissDialogListener(TrimmerActivity trimmerActivity, Dialog dialog) {
        super();
        this.trimmerActivity = trimmerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    final TrimmerActivity trimmerActivity;
    final Dialog dialog;
}
