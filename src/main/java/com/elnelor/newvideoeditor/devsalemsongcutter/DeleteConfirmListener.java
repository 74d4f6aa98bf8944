package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the result file after confirmation and closes the result screen.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    DeleteConfirmListener(ResultActivity resultActivity, String filePath) {
        super();
        this.resultActivity = resultActivity;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        File lfile = new File(filePath);
        Intent lIntent;
        // A file that is already missing gets no message; the screen still closes.
        if (lfile.exists()) {
            if (lfile.delete()) {
                lIntent = new Intent();
                lIntent.setType("video/*");
                // A scan broadcast for the deleted path so media listings drop the entry.
                lIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                lIntent.setData(Uri.fromFile(lfile));
                resultActivity.sendBroadcast(lIntent);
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
        resultActivity.finish();
    }

    final ResultActivity resultActivity;
    final String filePath;
}
