/*
 * Static accessors over the private "MyPreferences" store, reached through AppState.getInstance(),
 * so the Application must have been created before any call. The two folder getters fall back to a
 * folder under external storage, add a trailing "/" and create the folder on every read. The
 * setters store the path as given and commit synchronously.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's stored settings, read and written through the running AppState.
 */
public class Preferencemanager {

    private static SharedPreferences preferences() {
        return AppState.getInstance().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    // The stored folder, or the named one under external storage; it ends with "/" and is
    // created when missing.
    private static String folder(String key, String defaultName) {
        // A stored path wins over the default; for example, a stored "/sdcard/Cuts" comes back as
        // "/sdcard/Cuts/".
        String path = preferences().getString(key,
                Environment.getExternalStorageDirectory() + "/" + defaultName);
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        // The result of mkdirs is not checked, so the path is returned whether or not the folder
        // could be made.
        new File(path).mkdirs();
        return path;
    }

    public static String getOutputFolderPath() {
        return folder("video_folder", "Video Trimmer");
    }

    public static void setOutputFolderPath(String path) {
        preferences().edit().putString("video_folder", path).commit();
    }

    public static String loadDirectory() {
        return folder("sound_folder", "Cut video Audio Song");
    }

    public static void saveDirectory(String path) {
        preferences().edit().putString("sound_folder", path).commit();
    }

    public static int getSavedDay() {
        // 0 means no day has been stored yet.
        return preferences().getInt("saved_day", 0);
    }

    public static void setSavedDay(int day) {
        preferences().edit().putInt("saved_day", day).commit();
    }

    public static boolean isGuideHidden() {
        return preferences().getBoolean("guide_hidden", false);
    }

    public static void setGuideHidden(boolean hidden) {
        preferences().edit().putBoolean("guide_hidden", hidden).commit();
    }
}
