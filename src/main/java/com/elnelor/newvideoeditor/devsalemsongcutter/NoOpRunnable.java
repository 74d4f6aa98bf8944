/*
 * Does nothing when run. The trimmer posts it to the UI thread when trimming finishes.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

final class NoOpRunnable implements Runnable {

    NoOpRunnable(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void run() {}

    final TrimmerActivity trimmerActivity;
}
