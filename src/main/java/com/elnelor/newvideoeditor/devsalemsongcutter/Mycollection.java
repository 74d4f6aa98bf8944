package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.ContactActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidSelectActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;

import java.io.File;
import java.util.Random;

/**
 * Lists the sounds of the media store under a search field, opened on the sounds the app made; a
 * tap opens a menu to edit a sound, delete it or make it a contact's ringtone.
 */
public class Mycollection extends Activity {

	/**
	 * Menu item ids, shared by onCreateContextMenu and onContextItemSelected; they must stay
	 * distinct.
	 */
	private static final int MENU_EDIT = 1;
	private static final int MENU_DELETE = 2;
	private static final int MENU_CONTACT = 3;

	SearchView searchView;
	SharedPreferences.Editor preferencesEditor;
	public InterstitialAd interstitialAd;
	ListView listView;
	SimpleCursorAdapter adapter;
	// The file and media store row of the sound whose menu was used last.
	String soundPath;
	Uri soundUri;

	// Opens the store page of the promoted app, as the home screen does
	static void onButtonClicked(Mycollection collection) {
		HomeScreen.openPromotedApp(collection);
	}

	// Re-queries the list for the search text anywhere in title, artist, album or path; no text
	// lists every sound.
	static void applyQueryFilter(Mycollection collection) {
		String query = collection.searchView.getQuery().toString();
		String selection = null;
		String[] selectionArgs = null;
		if (query.length() > 0) {
			selection = "title LIKE ? OR artist LIKE ? OR album LIKE ? OR _data LIKE ?";
			// Example: the search "cut" matches "%cut%", so any field containing "cut" qualifies.
			String pattern = "%" + query + "%";
			selectionArgs = new String[] { pattern, pattern, pattern, pattern };
		}
		// changeCursor closes the previous cursor, so each search releases the one before it.
		collection.adapter.changeCursor(RingdroidSelectActivity.querySounds(collection, selection, selectionArgs));
	}

	// Deletes the chosen sound's file, then its media store row; a file that cannot be deleted
	// keeps its row and is reported.
	static void onDialogConfirmed(Mycollection collection) {
		if (new File(collection.soundPath).delete()) {
			// The row is removed only after the file is gone, so the list never loses a sound
			// whose file still exists.
			collection.getContentResolver().delete(collection.soundUri, null, null);
			// Re-querying drops the deleted row and keeps the current search text.
			applyQueryFilter(collection);
		} else {
			new AlertDialog.Builder(collection)
					.setMessage(R.string.list_delete_failed)
					.setPositiveButton(android.R.string.ok, new MycollectionNoOpDialogListener(collection))
					.show();
		}
	}

	// The icon of the row's kind; a sound with no flag counts as music.
	static void setRowIcon(Mycollection collection, ImageView view, Cursor cursor) {
		// Flags are checked in order: ringtone, then notification, then alarm. A sound with
		// several flags gets the first one's icon.
		if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)) != 0) {
			view.setImageResource(R.drawable.list_ringtone);
		} else if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_NOTIFICATION)) != 0) {
			view.setImageResource(R.drawable.list_notification);
		} else if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_ALARM)) != 0) {
			view.setImageResource(R.drawable.list_alarm);
		} else {
			view.setImageResource(R.drawable.list_music);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollection);
		SharedPreferences preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		searchView = (SearchView) findViewById(R.id.search_view);
		listView = (ListView) findViewById(R.id.sound_list);
		// No cursor yet; the full list arrives from the background query below.
		adapter = RingdroidSelectActivity.createSoundAdapter(this, R.layout.mycollection_row, null);
		adapter.setViewBinder(new MycollectionViewBinder(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MycollectionItemClickListener(this));
		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(listView);

		findViewById(R.id.button1).setOnClickListener(new MycollectionFirstClickListener(this));
		findViewById(R.id.button2).setOnClickListener(new MycollectionSecondClickListener(this));
		findViewById(R.id.button3).setOnClickListener(new CollectionClickListener(this));

		// The list is filled on a background thread and shown once filled; then the search text is
		// preset to the sound folder's name, which is in the path of the sounds the app made.
		final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.list_loading), true);
		// The media store query runs off the main thread; the adapter is touched only on the UI
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Cursor cursor = RingdroidSelectActivity.querySounds(Mycollection.this, null, null);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.changeCursor(cursor);
						// The listener is attached only after the full list is in. A search run
						// earlier would have its results replaced by this cursor.
						searchView.setOnQueryTextListener(new MycollectionQueryTextListener(Mycollection.this));
						searchView.post(new MycollectionSearchRunnable(Mycollection.this));
					}
				});
				// UI-thread runnables run in the order they were posted, so the list appears only
				// after its cursor is set.
				runOnUiThread(new MycollectionShowListRunnable(Mycollection.this, listView, progressDialog));
			}
		}).start();

		// The rate dialog appears when online until the user has rated.
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected() && !preferences.getBoolean("is_rated", false)) {
			Dialog d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.popup_rate);
			FlatButton buttonSubmit = (FlatButton) d.findViewById(R.id.button);
			// One-element arrays let the rating and click listeners share the values and change
			// them.
			final boolean isRated[] = { false };
			final float myRatings[] = { 0.0f };
			((RatingBar) d.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(
					new CollectionRatingListener(this, buttonSubmit, myRatings, isRated));
			buttonSubmit.setOnClickListener(new RateDialogClickListener(this, isRated, d));
			d.show();
		}

		// An interstitial on about half of the openings, as on MyWork.
		if (new Random().nextInt(2) != 1) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			// loadAd returns before loading finishes and ad callbacks arrive on the main thread,
			// so a listener set right after still hears the load.
			interstitialAd.setAdListener(new MycollectionAdListener(this));
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// All items use order 0, so they appear in the order they are added.
		menu.add(0, MENU_EDIT, 0, R.string.list_edit);
		menu.add(0, MENU_DELETE, 0, R.string.list_delete);
		menu.add(0, MENU_CONTACT, 0, R.string.list_assign_contact);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu is registered for a ListView, so its info is always an AdapterContextMenuInfo.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Cursor cursor = adapter.getCursor();
		// openEditor and the path read below use the cursor's current row, so the cursor must be
		// moved first.
		cursor.moveToPosition(info.position);
		// Saved on every item, so the later delete confirmation acts on this row.
		soundPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		// info.id is the row's _id, which CursorAdapter takes from the cursor's _id column.
		soundUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, info.id);
		switch (item.getItemId()) {
		case MENU_EDIT:
			RingdroidSelectActivity.openEditor(this, cursor);
			return true;
		case MENU_DELETE:
			new AlertDialog.Builder(this)
					.setMessage(R.string.list_delete_question)
					.setPositiveButton(R.string.list_yes, new MycollectionConfirmDialogListener(this))
					.setNegativeButton(R.string.list_no, new MycollectionCancelDialogListener(this))
					.show();
			return true;
		case MENU_CONTACT:
			// ContactActivity receives the sound through the intent's data URI.
			startActivity(new Intent(this, ContactActivity.class).setData(soundUri));
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}
}
