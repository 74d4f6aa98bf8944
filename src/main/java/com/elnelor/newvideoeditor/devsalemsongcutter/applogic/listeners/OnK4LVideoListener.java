package com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners;

/**
 * Problems with the video itself, called on the main thread.
 */
public interface OnK4LVideoListener {

    /** The video could not be read as an MP4, on loading or on cutting. */
    void onTrimError(String message);
}
