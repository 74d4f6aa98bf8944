/*
 * Handles the yes button of the delete prompt. It deletes the video file at the stored path and,
 * after a successful delete, broadcasts a media-scanner request for that file. It shows a toast
 * for success or failure and finishes the result screen in every case. If the path no longer
 * exists, it skips the delete and both toasts but still closes the screen.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    DeleteConfirmListener(ResultActivity resultActivity, String filePath) {
        super();
        this.resultActivity = resultActivity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(filePath);
        Intent scanIntent;
        if (file.exists()) {
            if (file.delete()) {
                scanIntent = new Intent();
                scanIntent.setType("video/*");
                scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(file));
                // Asks the media scanner to rescan the file's Uri, so media listings reflect that
                // the file is gone.
                resultActivity.sendBroadcast(scanIntent);
                Toast.makeText(
                        resultActivity.getApplicationContext(),
                        "Video has been deleted successfully",
                        Toast.LENGTH_LONG
                ).show();
            } else {
                Toast.makeText(
                        resultActivity.getApplicationContext(),
                        "Problem occure in deleting Video",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
        // Runs whether or not the file existed or was deleted.
        resultActivity.finish();
    }

    final ResultActivity resultActivity;
    final String filePath;
}
