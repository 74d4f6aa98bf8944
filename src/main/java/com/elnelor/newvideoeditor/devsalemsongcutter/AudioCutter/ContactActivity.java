/*
 * Lists the device's contacts in a filterable list so the ringtone URI passed in the intent data
 * can be stored as one contact's custom ringtone. onCreate reads that URI, decides from current
 * connectivity whether to load or hide the banner ad, and builds a SimpleCursorAdapter over an
 * unfiltered query. Each edit of the search field re-runs queryContacts and swaps the adapter's
 * cursor. assignRingtoneToContact reads the adapter cursor's current row, writes the ringtone to
 * that contact, shows a toast and finishes. mAdapter and mRingtoneUri are set in onCreate and read
 * by the later callbacks.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.app.ListActivity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.R;

public class ContactActivity extends ListActivity
        implements TextWatcher {

    private TextView mSearchFilter;
    SimpleCursorAdapter mAdapter;
    Uri mRingtoneUri;
    AdView adView;
    boolean connected;
    InterstitialAd interstitialAd;
    AppState adHelper = AppState.getInstance();




    // Invoke the query
    private Cursor queryContacts(String pattern) {
        String selection = null;
        String[] selectionArgs = null;
        // A null or empty pattern leaves selection and args null, so every contact is returned.
        // The text "an" becomes "%an%" and matches any display name containing "an"; a % or _
        // typed by the user also acts as a LIKE wildcard.
        if (pattern != null && pattern.length() > 0) {
            selection = "(DISPLAY_NAME LIKE ?)";
            selectionArgs = new String[] { "%" + pattern + "%" };
        }

        // managedQuery ties the cursor to the activity's lifecycle. Rows are ordered starred
        // first, then most often contacted, then most recently contacted, then by name A to Z.
        return managedQuery(getContactsUri(), new String[] {
                        Contacts.People._ID, Contacts.People.CUSTOM_RINGTONE,
                        Contacts.People.DISPLAY_NAME, Contacts.People.LAST_TIME_CONTACTED,
                        Contacts.People.STARRED, Contacts.People.TIMES_CONTACTED
                    },
                selection, selectionArgs,
                "STARRED DESC, TIMES_CONTACTED DESC, LAST_TIME_CONTACTED DESC, DISPLAY_NAME ASC");
    }

    static Uri getContactsUri() {
        // ECLAIR is API level 5. Devices at or above it use the newer contacts provider URI, and
        // older ones fall back to Contacts.People.
        final boolean newAPIExists = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR;

        return newAPIExists
                ? Uri.parse("content://com.android.contacts/contacts")
                : Contacts.People.CONTENT_URI;
    }

    // Stores the chosen ringtone on the contact at the adapter cursor's position.
    static void assignRingtoneToContact(ContactActivity activity) {
        // The cursor must already be moved to the chosen row; getString on a cursor that is not
        // positioned on a row throws.
        Cursor cursor = activity.mAdapter.getCursor();
        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(Contacts.People._ID));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(Contacts.People.DISPLAY_NAME));
        // The id is appended as a path segment, so id "42" gives .../contacts/42, and that URI
        // alone selects the row to update.
        Uri contactUri = Uri.withAppendedPath(getContactsUri(), contactId);

        ContentValues values = new ContentValues();
        // Requires the activity to have been started with a data URI, because mRingtoneUri is used
        // here directly.
        values.put(Contacts.People.CUSTOM_RINGTONE, activity.mRingtoneUri.toString());
        // The where clause and its args are null because the URI already names a single contact.
        activity.getContentResolver().update(contactUri, values, null, null);

        Toast.makeText(activity,
                activity.getResources().getText(R.string.success_contact_ringtone) + " " + displayName,
                Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable argument; both hold the same text because this
        // watcher is only registered on mSearchFilter.
        String text = mSearchFilter.getText().toString();
        final Cursor cursor = queryContacts(text);
        // changeCursor closes the previous cursor, so each keystroke releases the old query's
        // cursor.
        mAdapter.changeCursor(cursor);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mRingtoneUri = getIntent().getData();
        setTitle(R.string.choose_contact_title);
        ConnectivityManager connec = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        final NetworkInfo connInfo = connec.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and reports itself connected.
        connected = connInfo != null && connInfo.isConnected();
        setContentView(R.layout.choose_contact);
        adView = (AdView) findViewById(R.id.adView2);

        if (connected) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setAdListener(new ContactBannerAdListener(this));
        } else {
            // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
            adView.setVisibility(View.GONE);
        }

        // If the contacts query throws SecurityException, the exception is swallowed and the list
        // is never given an adapter.
        try {
            final Cursor cursor = queryContacts("");

            // Binds CUSTOM_RINGTONE to row_ringtone, STARRED to row_starred and DISPLAY_NAME to
            // row_display_name, in matching array order.
            mAdapter = new SimpleCursorAdapter(this, R.layout.contact_row, cursor,
                    new String[] {
                        Contacts.People.CUSTOM_RINGTONE, Contacts.People.STARRED,
                        Contacts.People.DISPLAY_NAME
                    },
                    new int[] { R.id.row_ringtone, R.id.row_starred,
                    R.id.row_display_name });
            mAdapter.setViewBinder(new ContactViewBinder(this));
            ((ListView) findViewById(android.R.id.list)).setAdapter(mAdapter);
            getListView().setOnItemClickListener(new ContactItemClickListener(this));


        } catch (SecurityException e) {
            // No permission to retrieve contacts?
        }

        mSearchFilter = (TextView) findViewById(R.id.search_filter);
        // The search field may be missing from the layout; without it the list stays unfiltered.
        if (mSearchFilter != null) {
            mSearchFilter.addTextChangedListener(this);
        }

        // The interstitial is requested on every create, whatever the connected flag says.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ContactInterstitialAdListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void onBackPressed()
    {
       // Closes the screen without writing any ringtone.
       finish();
    }

}
