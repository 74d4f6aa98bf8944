/*
 * Handles the yes button of the exit prompt. It finishes the splash screen, then kills the app's
 * own process.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    ExitConfirmListener(Splashscreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        splashScreen.finish();
        // Killing the process on its own pid ends every part of the app that runs in it, not just
        // this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    final Splashscreen splashScreen;
}
