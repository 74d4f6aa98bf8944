/*
 * Drives the sound half of the app end to end against MediaStoreProvider. One part is the select
 * screen, which lists sounds and hands one to the editor. The other is the collection screen, with
 * its rate dialog, icons, search, store buttons and row menu. openCollection builds the shared
 * fixture and fills the ring, song and ringUri fields that the collection tests assert on. menu
 * and answer drive the dialogs the collection raises, and started reads each screen's next launch.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.ContactActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidEditActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidSelectActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SoundListsTest {
    File ring, song;
    Uri ringUri;

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call reads the
     * next launch in order and returns null once none is left.
     */
    static Intent started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    // Two sounds in the sound folder (a ringtone "Ring" by Ann, music "Song" by Bob) and one
    // elsewhere ("Other" by Cid); opens the collection from HomeScreenAudio and waits for its list.
    Mycollection openCollection() throws Exception {
        MediaStoreProvider.install();
        String dir = Preferencemanager.loadDirectory();
        ring = new File(dir, "ring.mp3");
        song = new File(dir, "song.mp3");
        ring.createNewFile();
        song.createNewFile();
        // The ring row is then turned into a ringtone (is_ringtone 1, is_music 0). That is why row
        // 0 later shows the ringtone icon and row 1 the music icon.
        ringUri = MediaStoreProvider.add(ring.getPath(), "Ring", "Ann", "audio/mpeg");
        ContentValues flags = new ContentValues();
        flags.put("is_ringtone", 1);
        flags.put("is_music", 0);
        RuntimeEnvironment.getApplication().getContentResolver().update(ringUri, flags, null, null);
        MediaStoreProvider.add(song.getPath(), "Song", "Bob", "audio/mpeg");
        // This sound lies outside the sound folder: the opened list shows 2 rows, and only the
        // empty search query shows all 3.
        MediaStoreProvider.add("/sdcard/Music/other.mp3", "Other", "Cid", "audio/mpeg");
        HomeScreenAudio home = Robolectric.buildActivity(HomeScreenAudio.class).setup().get();
        // The rate-us tile launches the collection; its intent is read back and used to build
        // Mycollection.
        home.findViewById(R.id.frmRateUs).performClick();
        Mycollection c = Robolectric.buildActivity(Mycollection.class, started(home)).setup().get();
        // The list view only turns visible after loading, so the main looper is idled until then
        // or until 5 seconds of wall time pass. One more idle then runs any work posted after that
        // point.
        for (long end = System.currentTimeMillis() + 5000;
                c.listView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    // Taps the row and picks the context menu item at the given index.
    static void menu(Mycollection c, int row, int item) {
        shadowOf(c.listView).performItemClick(row);
        // Item 0 opens the editor, item 1 asks before deleting and item 2 opens the contact
        // screen, as the tests below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the work the button handler posts to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectListsCuttableSoundsAndOpensTheEditor() {
        MediaStoreProvider.install();
        // Of these three sounds, the select screen lists two, and row 1 must be B by Bob.
        MediaStoreProvider.add("/s/a.mp3", "A", "Ann", "audio/mpeg");
        MediaStoreProvider.add("/s/b.WAV", "B", "Bob", "audio/x-wav");
        MediaStoreProvider.add("/s/c.ogg", "C", "Cid", "audio/ogg");
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The splash's second entry opens the audio home, whose open-camera tile opens the select
        // screen.
        splash.findViewById(R.id.starttwo).performClick();
        HomeScreenAudio home = Robolectric.buildActivity(HomeScreenAudio.class, started(splash)).setup().get();
        home.findViewById(R.id.frmOpenCamera).performClick();
        RingdroidSelectActivity select =
                Robolectric.buildActivity(RingdroidSelectActivity.class, started(home)).setup().get();
        ListView list = select.getListView();
        assertEquals(2, rows(list));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("B", ((TextView) row.findViewById(R.id.row_title)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.row_artist)).getText().toString());
        shadowOf(list).performItemClick(1);
        Intent editor = started(select);
        assertEquals(RingdroidEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/s/b.WAV", editor.getStringExtra("filename"));
    }

    @Test
    public void collectionListsSearchesAndRates() throws Exception {
        Mycollection c = openCollection();
        // The rate dialog came up at open; rating stores it and the button opens the store page.
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // Setting the rating alone is enough to store is_rated in MyPreferences, without pressing
        // the button.
        assertTrue(c.getSharedPreferences("MyPreferences", 0).getBoolean("is_rated", false));
        rate.findViewById(R.id.button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + c.getPackageName(),
                started(c).getDataString());

        assertEquals(2, rows(c.listView));
        int[] icons = { R.drawable.list_ringtone, R.drawable.list_music };
        for (int i = 0; i < 2; i++) {
            ImageView icon = c.adapter.getView(i, null, c.listView).findViewById(R.id.row_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // An empty query widens the list to every sound in the store, 3 rows including Other. The
        // query Bob then matches only Song, whose title is column 2 of the adapter's cursor.
        c.searchView.setQuery("", false);
        assertEquals(3, rows(c.listView));
        c.searchView.setQuery("Bob", false);
        assertEquals(1, rows(c.listView));
        assertEquals("Song", ((Cursor) c.adapter.getItem(0)).getString(2));

        for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3 }) {
            c.findViewById(id).performClick();
            assertEquals("market://details?id=com.america.test.love", started(c).getDataString());
        }
    }

    @Test
    public void collectionMenuEditsAssignsAndDeletesOnlyOnYes() throws Exception {
        Mycollection c = openCollection();
        // Row 0 is Ring. The edit item hands its file path to the editor, and the contact item
        // hands over its store Uri.
        menu(c, 0, 0);
        Intent editor = started(c);
        assertEquals(RingdroidEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(ring.getPath(), editor.getStringExtra("filename"));
        menu(c, 0, 2);
        Intent contact = started(c);
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(ringUri, contact.getData());

        menu(c, 0, 1);
        // No keeps both the file and the row. Yes removes the file and the row, and the store
        // drops from 3 rows to 2.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ring.exists());
        assertEquals(2, rows(c.listView));
        menu(c, 0, 1);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ring.exists());
        assertEquals(1, rows(c.listView));
        assertEquals(2, count());

        // A file that is already gone is reported and its row is kept.
        song.delete();
        // Row 0 is now Song, whose file was removed from disk beforehand. The failure message
        // comes up and the store still holds 2 rows.
        menu(c, 0, 1);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(c.getString(R.string.list_delete_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, count());
    }

    static int count() {
        // Counts every row of the store's single table; the try block closes the cursor.
        try (Cursor all = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return all.getCount();
        }
    }
}
