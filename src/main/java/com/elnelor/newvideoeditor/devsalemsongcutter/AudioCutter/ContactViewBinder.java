/*
 * Hand-binds the ringtone and star marks of a contact row by switching their visibility; returning
 * false for any other view lets SimpleCursorAdapter bind it the default way.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import com.elnelor.newvideoeditor.devsalemsongcutter.R;

// Binder that shows the ringtone and star marks of a contact row; the name uses the default binding.
final class ContactViewBinder implements SimpleCursorAdapter.ViewBinder {

    final ContactActivity activity;

    ContactViewBinder(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int i) {
        int id = view.getId();
        if (id == R.id.row_ringtone) {
            String ringtone = cursor.getString(i);
            // A null ringtone and an empty one both hide the mark, and GONE also frees its space
            // in the row.
            view.setVisibility(ringtone != null && ringtone.length() > 0 ? View.VISIBLE : View.GONE);
            return true;
        }
        if (id == R.id.row_starred) {
            // Any non-zero starred value counts as starred.
            view.setVisibility(cursor.getInt(i) != 0 ? View.VISIBLE : View.GONE);
            return true;
        }
        return false;
    }
}
