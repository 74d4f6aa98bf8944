/*
 * Robolectric test of the screen that sets a contact's ringtone, reached from the collection
 * screen's menu. The nested provider holds three contacts in an in-memory SQLite table and answers
 * queries and updates under the contacts authority, so the screen reads and writes that table. The
 * test checks the row order and marks, the search filter, and that tapping a row stores the ring
 * Uri in that contact's custom_ringtone, then shows a toast and closes the screen.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    // The OS's contacts provider: one in-memory table; a Uri ending in a number names one row.
    public static class Contacts extends ContentProvider {
        /**
         * In-memory database created with the provider; ringtoneOf also reads it directly.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Three rows: only Alice is starred, only Bob has a custom ringtone, and Carol has the
            // highest contact count.
            db.execSQL("CREATE TABLE c (_id INTEGER PRIMARY KEY, custom_ringtone TEXT, display_name TEXT,"
                    + " last_time_contacted INTEGER, starred INTEGER, times_contacted INTEGER)");
            db.execSQL("INSERT INTO c VALUES (1, NULL, 'Alice', 0, 1, 0), (2, 'content://old', 'Bob', 0, 0, 1),"
                    + " (3, NULL, 'Carol', 0, 0, 5)");
            return true;
        }

        /**
         * A row Uri ending in 3 becomes "_id=3", and the caller's selection is dropped; any other
         * Uri keeps the selection.
         */
        String where(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            return last.matches("\\d+") ? "_id=" + last : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query("c", projection, where(uri, selection), args, null, null, sort);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("c", values, where(uri, selection), args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and type lookups do nothing here.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Reads a contact's ringtone from the table itself, not through the provider.
     */
    String ringtoneOf(Contacts contacts, String name) {
        try (Cursor c = contacts.db.rawQuery("SELECT custom_ringtone FROM c WHERE display_name=?",
                new String[] { name })) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void showsMarksFiltersAndSetsTheTappedContactsRingtone() throws Exception {
        // Registering under the contacts authority sends ContactActivity's resolver calls to this
        // provider.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        SoundListsTest sounds = new SoundListsTest();
        Mycollection collection = sounds.openCollection();
        // The intent the collection starts after this menu step is the one ContactActivity is
        // built from.
        SoundListsTest.menu(collection, 0, 2);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class,
                shadowOf(collection).getNextStartedActivity()).setup().get();
        ListView list = activity.getListView();

        // Rows: starred Alice first, then Carol, the most contacted, then Bob with his ringtone.
        int[][] marks = { { View.GONE, View.VISIBLE }, { View.GONE, View.GONE }, { View.VISIBLE, View.GONE } };
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(marks[i][0], row.findViewById(R.id.row_ringtone).getVisibility());
            assertEquals(marks[i][1], row.findViewById(R.id.row_starred).getVisibility());
        }

        EditText search = activity.findViewById(R.id.search_filter);
        // "ar" matches only Carol, and an unmatched filter empties the list. Clearing the filter
        // brings back all three rows before the tap.
        search.setText("ar");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("xyz");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");

        // Row 1 is Carol; only her ringtone changes, to the ring Uri, and Bob keeps his older one.
        shadowOf(list).performItemClick(1);
        assertEquals(sounds.ringUri.toString(), ringtoneOf(contacts, "Carol"));
        assertNull(ringtoneOf(contacts, "Alice"));
        assertEquals("content://old", ringtoneOf(contacts, "Bob"));
        assertEquals(activity.getString(R.string.success_contact_ringtone) + " Carol",
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
