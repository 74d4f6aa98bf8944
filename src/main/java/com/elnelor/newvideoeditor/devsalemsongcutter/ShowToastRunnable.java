/*
 * Shows a short toast with the message given at construction on the trimmer screen. The trimmer
 * posts it with runOnUiThread, so the toast is made on the main thread whichever thread reports
 * the error.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {

    ShowToastRunnable(TrimmerActivity trimmerActivity, String message) {
        super();
        this.trimmerActivity = trimmerActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(trimmerActivity, message, Toast.LENGTH_SHORT).show();
    }

    final TrimmerActivity trimmerActivity;
    final String message;
}
