/*
 * Handles the no button of the splash screen's exit prompt by cancelling the dialog, which leaves
 * the splash screen open.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

    ExitCancelListener(Splashscreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final Splashscreen splashScreen;
}
