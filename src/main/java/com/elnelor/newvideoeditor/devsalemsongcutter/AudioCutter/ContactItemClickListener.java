package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.view.View;
import android.widget.AdapterView;

// Click listener that gives the tapped contact the screen's ringtone.
final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int i, long id) {
        // assignRingtoneToContact reads the row the adapter's cursor is on.
        activity.mAdapter.getCursor().moveToPosition(i);
        // The call gets no position, so the contact comes only from the cursor row moved to above.
        ContactActivity.assignRingtoneToContact(activity);
    }
}
