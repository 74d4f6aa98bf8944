package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

/**
 * Shows the folder where cut sounds are saved and stores a new one.
 */
public class Settingaudio extends Setting {

    @Override
    String loadFolder() {
        return Preferencemanager.loadDirectory();
    }

    // The sound editor saves into AppState.directory, so the new folder is used at once.
    @Override
    void storeFolder(String path) {
        Preferencemanager.saveDirectory(path);
        // Reading the path back adds the trailing "/", so "Sounds" becomes "Sounds/".
        AppState.directory = Preferencemanager.loadDirectory();
    }
}
