/*
 * Lists the .mp4 and .mpeg files in AppState.saveDirectory in a full-screen list, shows that
 * directory under it, and on about half of launches loads an interstitial ad. Matching names go
 * into allfiles, are copied to an array for the ArrayAdapter, and the same list goes to
 * VideoItemClickListener, so a tapped row's position maps to its name; openResult turns a name
 * into a path for ResultActivity.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class MyWork extends Activity {

	private static final Uri externalVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	protected Context appContext;
	public InterstitialAd interstitialAd;
	int count = 0;

	private static String getFileExtension(String f) {
		String ext = "";
		// When there is no dot, lastIndexOf gives -1 and the whole name comes back: "song.mp4"
		// yields "mp4", "notes" yields "notes", and "a.MP4" yields "MP4", which the case-sensitive
		// test below rejects.
		int i = f.lastIndexOf(".");
		int p = f.length();
		ext = f.substring(i + 1, p);
		return ext;
	}

	// Opens the result screen for a file in the save directory
	static void openResult(MyWork work, String fileName) {
		// Plain concatenation, so saveDirectory must end with a path separator for the result to
		// name a file inside it.
		String path = AppState.saveDirectory + fileName;
		Intent intent = new Intent(work, ResultActivity.class);
		intent.putExtra("uriPath", path);
		work.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = this.getApplicationContext();
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_video_list);
		// Stays empty, giving an empty list, when saveDirectory is not a directory.
		String[] files = {};
		File directory = new File(AppState.saveDirectory);
		if (directory.isDirectory()) {
			// list() returns null when the folder cannot be read, which then lists nothing.
			files = directory.list();
			if (files == null) files = new String[0];
		}

		ArrayList<String> allfiles = new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			if (getFileExtension(files[i]).equals("mp4")
					|| getFileExtension(files[i]).equals("mpeg")) {

				allfiles.add(files[i]);
			}
		}

		String videofiles[] = new String[allfiles.size()];
		// The copy keeps allfiles' order, which keeps row positions aligned with the list given to
		// the click listener.
		for (int i = 0; i < allfiles.size(); i++) {
			videofiles[i] = allfiles.get(i);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.video_listview, videofiles);

		ListView listview = (ListView) findViewById(R.id.videolistview);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new VideoItemClickListener(this,allfiles));
		// nextInt(2) gives 0 or 1; the ad is built only on 0, otherwise interstitialAd stays null.
		int ran = new Random().nextInt(2);

		if (ran != 1) {

			interstitialAd = new InterstitialAd(MyWork.this);

			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder().build();
			// Load ads into Interstitial Ads
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new MyWorkAdListener(MyWork.this));
		}

		TextView tvdirectory = (TextView) findViewById(R.id.info);

		tvdirectory.setText("(Video Saved at: " + AppState.saveDirectory + ")");

	}

}
