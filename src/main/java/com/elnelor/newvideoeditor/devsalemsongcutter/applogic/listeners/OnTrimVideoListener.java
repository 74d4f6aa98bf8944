package com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners;

import android.net.Uri;

/**
 * Steps of a trim, called on the main thread.
 */
public interface OnTrimVideoListener {

    /**
     * Called on the main thread just before the worker thread starts.
     */
    void onTrimStarted();

    /** The cut part was saved; uri.getPath() is the new file's path. */
    void onTrimSuccess(Uri uri);

    /**
     * Only for the cancel button. A trim stopped with cancelTrimming calls no listener.
     */
    void onTrimCancelled();

    /** Called after success or error. */
    void onTrimFinished();
}
