package com.elnelor.newvideoeditor.devsalemsongcutter.applogic.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the file path that a content Uri stands for.
 */
public final class UriPathResolver {

    /**
     * Only static helpers; not instantiated.
     */
    private UriPathResolver() {
    }

    /** The _data column of the first matching row, or null when there is none. */
    public static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only _data is requested. selection and selectionArgs go to the provider as given.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"},
                selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // If the provider leaves out _data, getColumnIndexOrThrow throws, and the finally
            // still closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
