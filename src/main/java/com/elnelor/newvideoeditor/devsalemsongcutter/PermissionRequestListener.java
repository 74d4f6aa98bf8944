/*
 * When the dialog button is clicked, asks the system to grant one permission to the home screen
 * under request code 101. The home screen's permission-result callback receives that same code, so
 * both places must change together.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {

    PermissionRequestListener(HomeScreen homeScreen, String permission) {
        super();
        this.homeScreen = homeScreen;
        this.permission = permission;
        requestCode = 101;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(homeScreen, new String[] { permission }, requestCode);
    }

    final HomeScreen homeScreen;
    final String permission;
    final int requestCode;
}
