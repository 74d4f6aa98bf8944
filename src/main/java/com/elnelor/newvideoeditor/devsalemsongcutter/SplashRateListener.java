/*
 * Opens the Play Store listing for a fixed package id when clicked. It first tries a market: Uri,
 * which needs an installed store app. If no activity handles that Uri, it falls back to the same
 * listing on the web. NO_HISTORY keeps the store activity out of the back stack once the user
 * leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task. The fallback intent
 * carries none of these flags.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SplashRateListener implements View.OnClickListener {

    SplashRateListener(Splashscreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + "com.elnelor.newvideoeditor.devsalemsongcutter");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        playStoreIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );

        try {
            splashScreen.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException anfe) {
            splashScreen.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.elnelor.newvideoeditor.devsalemsongcutter")
                    )
            );
        }
    }

    final Splashscreen splashScreen;
}
