package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

import android.app.Application;

/**
 * The app's Application, and the state that its screens share.
 */
public class AppState extends Application {
    /**
     * Null until Application.onCreate has run; Preferencemanager reads its preferences through
     * this instance.
     */
    private static AppState instance;

    // 1 lets HomeScreen try an interstitial when it comes back to the front.
    public static int showAdOnResume = 0;
    // 1 after a video is saved; HomeScreen's next resume asks for a rating and clears it.
    public static int rateVariable = 0;
    /**
     * Shared by the app's screens; its meaning is set by the code that reads it.
     */
    public static int counter = 0;
    // The folder trimmed videos are saved in, ending with "/".
    public static String saveDirectory;
    // The folder cut sounds are saved in, ending with "/".
    public static String directory;

    public static AppState getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity or receiver, so the screens always find
        // the instance set.
        instance = this;
    }
}
