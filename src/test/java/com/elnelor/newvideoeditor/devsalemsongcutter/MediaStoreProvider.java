/*
 * Answers every content Uri under the media authority from one in-memory SQLite table, so audio
 * and video Uris share the same rows and ids. Tests call install first, then add rows through the
 * content resolver. Query, update and delete each pass the Uri through where, which turns a
 * trailing numeric id into an _id filter; insert appends the new row id to the Uri it was given.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The OS's part in tests: a media store of one in-memory table behind every content://media Uri.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Created in onCreate and kept for the life of this provider object, so each install starts
     * with an empty table.
     */
    private SQLiteDatabase db;

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static Uri add(String path, String title, String artist, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("artist", artist);
        values.put("mime_type", mimeType);
        // Rows added here count as music; the other flag columns keep their default of 0 unless a
        // later update changes them.
        values.put("is_music", 1);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " artist TEXT, album TEXT, mime_type TEXT, _display_name TEXT, duration INTEGER,"
                + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
                + " is_alarm INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0)");
        return true;
    }

    // A Uri that ends in a number names one row.
    private String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // Example: .../audio/media/3 with selection is_music=1 becomes _id=3 AND (is_music=1). For
        // .../audio/media the last segment is not numeric, so the selection passes through
        // unchanged, and null means all rows.
        if (last == null || !last.matches("\\d+")) return selection;
        String id = "_id=" + last;
        return selection == null ? id : id + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        Cursor cursor = db.query("media", projection, where(uri, selection), args, null, null, sort);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, db.insert("media", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("media", values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("media", where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
