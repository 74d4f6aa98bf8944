package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elnelor.newvideoeditor.devsalemsongcutter.R;

/**
 * Shows the folder where trimmed videos are saved and stores a new one.
 */
public class Setting extends Activity implements View.OnClickListener {
    EditText folderField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        folderField = (EditText) findViewById(R.id.folder);
        folderField.setText(loadFolder());
        findViewById(R.id.save).setOnClickListener(this);
    }

    /**
     * Package-private and overridable, so Settingaudio reuses this screen for the sound folder.
     */
    String loadFolder() {
        return Preferencemanager.getOutputFolderPath();
    }

    // The trimmer and My Work read AppState, so the new folder is used at once.
    void storeFolder(String path) {
        Preferencemanager.setOutputFolderPath(path);
        // Reading the path back adds the trailing "/" and creates the folder; "Movies/Cuts"
        // becomes "Movies/Cuts/".
        AppState.saveDirectory = Preferencemanager.getOutputFolderPath();
    }

    @Override
    public void onClick(View v) {
        String path = folderField.getText().toString().trim();
        // Trimming first means a path of only spaces counts as empty and is refused.
        if (path.length() == 0) {
            Toast.makeText(this, R.string.folder_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        storeFolder(path);
        Toast.makeText(this, R.string.folder_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
