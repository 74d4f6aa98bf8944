/*
 * Handles the button of the collection screen's rating dialog. If slot 0 of the caller-supplied
 * flag array is true, it opens the app's Play Store page over https. In every case, it then
 * cancels the dialog.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
            if (positiveRating[0]) {
                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=" + collection.getPackageName());
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, address);
                // NEW_TASK starts the store page in its own task rather than on top of the
                // collection screen.
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                collection.startActivity(playStoreIntent);
            }
            dialog.cancel();
    }

    RateDialogClickListener(Mycollection collection, boolean[] bArr, Dialog dialog) {
        this.collection = collection;
        positiveRating = bArr;
        this.dialog = dialog;
    }

    final Mycollection collection;
    final boolean[] positiveRating;
    final Dialog dialog;
}
