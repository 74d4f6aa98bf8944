package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.elnelor.newvideoeditor.devsalemsongcutter.R;

/**
 * Lists the MP3 and WAV sounds of the media store and opens the sound editor on the tapped one.
 */
public class RingdroidSelectActivity extends ListActivity {

    // The columns a sound row needs; Mycollection reads the same ones.
    private static final String[] SOUND_COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
            MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_MUSIC
    };

    // The sounds of the media store that match the selection, by title.
    public static Cursor querySounds(Context context, String selection, String[] selectionArgs) {
        // Sorting by title gives this list and the collection the same order.
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                SOUND_COLUMNS, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " ASC");
    }

    /**
     * Rows of title and artist; the is_ringtone column goes to R.id.row_icon, which a row layout
     * without that view skips and a view binder turns into an icon.
     */
    public static SimpleCursorAdapter createSoundAdapter(Context context, int rowLayout, Cursor cursor) {
        // Flags 0 register no content observer, so the list shows new or deleted sounds only when
        // a caller swaps in a fresh cursor.
        return new SimpleCursorAdapter(context, rowLayout, cursor,
                new String[] { MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST },
                new int[] { R.id.row_icon, R.id.row_title, R.id.row_artist }, 0);
    }

    // Opens the sound editor on the file of the cursor's current row.
    public static void openEditor(Activity activity, Cursor cursor) {
        // Throws if the cursor has no DATA column; cursors from querySounds always include it.
        String filename = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        activity.startActivity(new Intent(activity, RingdroidEditActivity.class).putExtra("filename", filename));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // Only the formats the editor can cut; LIKE ignores the case of the ending.
        Cursor cursor = querySounds(this,
                MediaStore.Audio.Media.DATA + " LIKE ? OR " + MediaStore.Audio.Media.DATA + " LIKE ?",
                new String[] { "%.mp3", "%.wav" });
        setListAdapter(createSoundAdapter(this, R.layout.media_select_row, cursor));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // CursorAdapter.getItem moves the cursor to the position and returns it, so openEditor
        // reads the tapped row.
        openEditor(this, (Cursor) getListAdapter().getItem(position));
    }
}
