package com.elnelor.newvideoeditor.devsalemsongcutter.applogic;

import android.net.Uri;

/**
 * Tells the trimmer's listeners on the main thread how a trim ended: the saved file's Uri, or an
 * error message.
 */
final class TrimResult implements Runnable {

    TrimResult(K4LVideoTrimmer trimmer, Uri uri, String error) {
        super();
        this.trimmer = trimmer;
        this.uri = uri;
        this.error = error;
    }

    @Override
    public final void run() {
        // A non-null uri means success, and error is then unused.
        if (uri != null) {
            trimmer.trimListener.onTrimSuccess(uri);
        } else {
            trimmer.videoListener.onTrimError(error);
        }
        // Called after either outcome, following the success or error call.
        trimmer.trimListener.onTrimFinished();
    }

    final K4LVideoTrimmer trimmer;
    final Uri uri;
    final String error;
}
