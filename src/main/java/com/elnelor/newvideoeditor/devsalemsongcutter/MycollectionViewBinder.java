/*
 * Routes binding of the row_icon view to Mycollection.setRowIcon with the current cursor row.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

// Binder that fills the row icon of the list; other views use the default binding.
final class MycollectionViewBinder implements SimpleCursorAdapter.ViewBinder {

    final Mycollection collection;

    MycollectionViewBinder(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int i) {
        boolean retVal;
        // True tells SimpleCursorAdapter the view is already bound; false lets it apply its
        // default text or image binding for that column.
        if (view.getId() == R.id.row_icon) {
            Mycollection.setRowIcon(collection, (ImageView) view, cursor);
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }
}
