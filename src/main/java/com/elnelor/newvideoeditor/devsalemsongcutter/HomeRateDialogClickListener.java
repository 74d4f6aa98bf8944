package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Dialog;
import android.view.View;

// Click listener that opens the rating flow and closes the dialog.
final class HomeRateDialogClickListener implements View.OnClickListener {

    final HomeScreen homeScreen;
    final Dialog dialog;

    /**
     * One listener per dialog; the dialog passed in is the one dismissed after each click.
     */
    HomeRateDialogClickListener(HomeScreen homeScreen, Dialog dialog) {
        this.homeScreen = homeScreen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The rating flow starts before the dialog is dismissed; both run on every click, with no
        // other check.
        homeScreen.rateUs();
        dialog.dismiss();
    }
}
