/*
 * Builds the home screen of an audio cutting app. On creation it scales the tiles, icons, captions
 * and margins from a 720 by 1280 reference layout to the real display. It then reads a launch
 * count from shared preferences, schedules a daily broadcast to AlarmReceiver, and may show a
 * rating dialog and load an interstitial ad. Taps on the tiles reach onClick, which compares the
 * tapped view against the stored frame fields and opens the audio picker, the collection, a share
 * chooser, settings or this app's store page. The display size is also written into the
 * ScreenMetrics singleton, and onResume resets AppState.counter to zero.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidSelectActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AlarmReceiver;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.ScreenMetrics;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Settingaudio;

import java.util.Calendar;
import java.util.Random;

public class HomeScreenAudio extends Activity implements View.OnClickListener {

	/**
	 * Request codes matched in onActivityResult; the two must stay distinct or a camera result
	 * would be read as a pick.
	 */
	private static int pickRequestCode = 1;

	FrameLayout rateUsFrame;
	FrameLayout cutSoundFrame;
	FrameLayout collectionFrame;
	FrameLayout shareFrame;
	FrameLayout settingFrame;
	FrameLayout goProFrame;
	private static int cameraRequestCode = 2;
	Uri capturedUri;
	private String permissionLabel = "Marshmallow Permission";
	/**
	 * Static, so the last chosen Uri outlives this activity instance and is reachable from the
	 * rest of the package.
	 */
	protected static Uri selectedUri;
	Random random = new Random();
	public InterstitialAd interstitialAd;
	int counter = 0;
	int screenWidth, screenHeight;
	ScreenMetrics screenSize = ScreenMetrics.getInstance();
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	long timesAppOpened = 0;
	boolean isRated = false;
	AppState appState = AppState.getInstance();
	boolean networkAvailable;

	/**
	 * Scales a size given for a 720-pixel-wide reference to the real width with truncating integer
	 * math: at width 1080, 50 becomes 75 and 35 becomes 52 (52.5 cut down). It relies on
	 * screenWidth, which onCreate sets before the first call.
	 */
	private int scaleByWidth(int x) {
		return screenWidth * x / 720;
	}

	// Opens the store page of the promoted app, falling back to the web store
	static void openPromotedAppPage(HomeScreenAudio activity) {
		// Tries the store app's market scheme first; if no activity can handle it, the catch opens
		// the same listing over HTTP in a browser.
		Uri uri = Uri.parse("market://details?id=com.america.test.love");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
		// MULTIPLE_TASK opens it as a separate task.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=com.america.test.love")));
		}
	}

	private boolean isPackageInstalled(String pName) {
		PackageManager pm = getPackageManager();

		try {
			// Only NameNotFoundException maps to false; onCreate uses the answer to hide the ad
			// frame.
			pm.getPackageInfo(pName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// The null check keeps getData from running on an absent result intent, while a camera
			// result takes its Uri from capturedUri and needs no data.
			if ((requestCode == pickRequestCode) && (resultCode == RESULT_OK) && (data != null)) {
				selectedUri = data.getData();
			}
			else if ((requestCode == cameraRequestCode) && (resultCode == RESULT_OK)) {
				selectedUri = capturedUri;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Dispatch is by object identity against the frames stored in onCreate, so it depends on
		// onCreate having assigned them; a view that matches no branch is ignored.
		if (v == rateUsFrame) {

			rateUs();

		}

		else if (v == cutSoundFrame) {

			startActivity(new Intent(HomeScreenAudio.this,RingdroidSelectActivity.class));

		}

		else if (v == collectionFrame) {

			startActivity(new Intent(HomeScreenAudio.this, Mycollection.class));
		}

		else if (v == shareFrame) {

			// The text body ends with this app's store URL built from getPackageName(), and
			// createChooser makes the system ask for a target app each time.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Make ringtone and Cut any sound file using Ringtone Maker https://play.google.com/store/apps/details?id="
					+ getPackageName();
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		} else if (v == settingFrame) {

			Intent intent = new Intent(HomeScreenAudio.this, Settingaudio.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ScaleAnimation anim = null;

		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call below, or those lookups return
		// null.
		setContentView(R.layout.activity_home_screen_audio);

		DisplayMetrics metrics = new DisplayMetrics();

		// Fills in the real display size in pixels; the scaled sizes and margins below are all
		// derived from these two values.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenSize.height = metrics.heightPixels;
		screenSize.width = metrics.widthPixels;
		screenWidth = screenSize.width;
		screenHeight = screenSize.height;
		LinearLayout myadview = (LinearLayout) findViewById(R.id.viewframe);
		RelativeLayout.LayoutParams adlp = (RelativeLayout.LayoutParams) myadview.getLayoutParams();
		// Vertical values are scaled against a 1280-pixel reference height: on a 1920-pixel-tall
		// screen this margin is 100*1920/1280 = 150 px.
		adlp.topMargin = 100 * screenHeight / 1280;

		// Fields are bound to the ids exactly as written here, so rateUsFrame is the view
		// frmShareWithFriends and collectionFrame is frmRateUs; onClick branches on the fields,
		// not the ids.
		rateUsFrame = (FrameLayout) findViewById(R.id.frmShareWithFriends);
		rateUsFrame.setOnClickListener(this);

		shareFrame = (FrameLayout) findViewById(R.id.frmmoreapp);
		shareFrame.setOnClickListener(this);

		settingFrame = (FrameLayout) findViewById(R.id.frmsetting);
		settingFrame.setOnClickListener(this);

		cutSoundFrame = (FrameLayout) findViewById(R.id.frmOpenCamera);
		cutSoundFrame.setOnClickListener(this);
		goProFrame = (FrameLayout) findViewById(R.id.frmgopro);
		goProFrame.setOnClickListener(this);

		collectionFrame = (FrameLayout) findViewById(R.id.frmRateUs);
		collectionFrame.setOnClickListener(this);

		// The cut tile is 520/720 of the width with a 4:1 shape: at width 1080 it is 780 by 195
		// px.
		int contw = 520 * screenWidth / 720;
		int conth = contw * 100 / 400;
		LinearLayout.LayoutParams frmParams = (LinearLayout.LayoutParams) cutSoundFrame.getLayoutParams();
		frmParams.width = contw;
		frmParams.height = conth;

		// The icon is a square 60/720 of the width, and 30*contimagew/60 makes its left margin
		// half its size: a 90 px icon gets a 45 px margin.
		int contimagew = 60 * screenWidth / 720;
		View tempImageView = findViewById(R.id.ivCamera);
		FrameLayout.LayoutParams ivParams = (FrameLayout.LayoutParams) tempImageView.getLayoutParams();
		ivParams.height = contimagew;
		ivParams.width = contimagew;
		ivParams.leftMargin = 30 * contimagew / 60;

		TextView txtCaption = (TextView) findViewById(R.id.tvCamera);
		txtCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(50));
		FrameLayout.LayoutParams txParams = (FrameLayout.LayoutParams) txtCaption.getLayoutParams();
		txParams.leftMargin = 100 * screenWidth / 720;

		// Same width as the cut tile but a 520:100 shape, so at width 1080 this tile is 780 by 150
		// px.
		int foldersw = 520 * screenWidth / 720;
		int foldersh = foldersw * 100 / 520;
		LinearLayout.LayoutParams frmParams4 = (LinearLayout.LayoutParams) collectionFrame.getLayoutParams();
		frmParams4.width = foldersw;
		frmParams4.height = foldersh;
		frmParams4.topMargin = 20 * screenHeight / 1280;

		int folderimagew = 60 * screenWidth / 720;
		View tempImageView2 = findViewById(R.id.ivRateUs);
		FrameLayout.LayoutParams ivParams2 = (FrameLayout.LayoutParams) tempImageView2.getLayoutParams();
		ivParams2.height = folderimagew;
		ivParams2.width = folderimagew;
		ivParams2.leftMargin = 30 * folderimagew / 60;

		TextView txtCaption5 = (TextView) findViewById(R.id.tvRateUs);
		txtCaption5.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(50));
		FrameLayout.LayoutParams text5 = (FrameLayout.LayoutParams) txtCaption5.getLayoutParams();
		text5.leftMargin = 120 * screenWidth / 720;

		View myLine = findViewById(R.id.vSeperator);
		LinearLayout.LayoutParams line = (LinearLayout.LayoutParams) myLine.getLayoutParams();
		// Integer math: at width 1080 the thickness is 4320/1280 = 3 px, and below a width of 320
		// it truncates to 0.
		int lineheight = 4 * screenWidth / 1280;
		line.height = lineheight;
		line.bottomMargin = 20 * screenHeight / 1280;
		line.topMargin = 40 * screenHeight / 1280;
		line.rightMargin = 100 * screenWidth / 720;
		line.leftMargin = 100 * screenWidth / 720;

		int contw3 = 520 * screenWidth / 720;
		int conth3 = contw3 * 100 / 520;
		LinearLayout.LayoutParams frmParams3 = (LinearLayout.LayoutParams) rateUsFrame.getLayoutParams();
		// The rate and settings tiles are 60 percent of the full tile width but keep the full
		// tile height.
		frmParams3.width = (int) (contw3 * .6);
		// At width 1080 this gives a height of 780*100/520 = 150 px beside a width of
		// (int)(780*.6) = 468 px.
		frmParams3.height = conth3;
		frmParams3.topMargin = 20 * screenHeight / 1280;

		int contimagew3 = 60 * screenWidth / 720;
		View tempImageView3 = findViewById(R.id.ivShare);
		FrameLayout.LayoutParams ivParams3 = (FrameLayout.LayoutParams) tempImageView3.getLayoutParams();
		ivParams3.height = contimagew3;
		ivParams3.width = contimagew3;
		ivParams3.leftMargin = 30 * contimagew3 / 60;

		TextView txtCaption3 = (TextView) findViewById(R.id.tvShare);
		// The smaller tiles use 35-unit captions, against 50 on the two full-width tiles.
		txtCaption3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(35));
		FrameLayout.LayoutParams text3 = (FrameLayout.LayoutParams) txtCaption3.getLayoutParams();
		text3.leftMargin = 120 * screenWidth / 720;

		// The share tile is 400/720 of the width at 4:1, so at width 1080 it is 600 by 150 px.
		int foldersw4 = 400 * screenWidth / 720;
		int foldersh4 = foldersw4 * 100 / 400;
		LinearLayout.LayoutParams frmParams6 = (LinearLayout.LayoutParams) shareFrame.getLayoutParams();
		frmParams6.width = foldersw4;
		frmParams6.height = foldersh4;
		frmParams6.topMargin = 20 * screenHeight / 1280;

		int folderimagew6 = 60 * screenWidth / 720;
		View tempImageView6 = findViewById(R.id.ivmoreapp);
		FrameLayout.LayoutParams ivParams6 = (FrameLayout.LayoutParams) tempImageView6.getLayoutParams();
		ivParams6.height = folderimagew6;
		ivParams6.width = folderimagew6;
		ivParams6.leftMargin = 30 * folderimagew6 / 60;

		TextView txtCaption6 = (TextView) findViewById(R.id.tvmoreapp);
		txtCaption6.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(35));
		FrameLayout.LayoutParams text6 = (FrameLayout.LayoutParams) txtCaption6.getLayoutParams();
		text6.leftMargin = 120 * screenWidth / 720;

		int contw1 = 520 * screenWidth / 720;
		int conth1 = contw1 * 100 / 520;
		LinearLayout.LayoutParams frmParams1 = (LinearLayout.LayoutParams) settingFrame.getLayoutParams();
		// This reuses contw3 and conth3 from the rate tile, so contw1 and conth1 have no effect
		// on the layout.
		frmParams1.width = (int) (contw3 * .6);
		frmParams1.height = conth3;
		frmParams1.topMargin = 20 * screenHeight / 1280;

		int contimagew1 = 60 * screenWidth / 720;
		View tempImageView1 = findViewById(R.id.ivsetting);
		FrameLayout.LayoutParams ivParams1 = (FrameLayout.LayoutParams) tempImageView1.getLayoutParams();
		ivParams1.height = contimagew1;
		ivParams1.width = contimagew1;
		ivParams1.leftMargin = 30 * contimagew1 / 60;

		TextView txtCaption1 = (TextView) findViewById(R.id.tvsetting);
		txtCaption1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(35));
		FrameLayout.LayoutParams text1 = (FrameLayout.LayoutParams) txtCaption1.getLayoutParams();
		text1.leftMargin = 120 * screenWidth / 720;

		// The go-pro tile has the cut tile's 4:1 shape: 780 by 195 px at width 1080.
		int contw2 = 520 * screenWidth / 720;
		int conth2 = contw2 * 100 / 400;
		LinearLayout.LayoutParams frmParams2 = (LinearLayout.LayoutParams) goProFrame.getLayoutParams();
		frmParams2.width = contw2;
		frmParams2.height = conth2;

		// Loads the saved directory into the static AppState.directory.
		AppState.directory = Preferencemanager.loadDirectory();
		preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// The launch count defaults to 0 and is written back with the same value, so the rating
		// check below sees exactly the stored number.
		timesAppOpened = preferences.getLong("num_of_times_app_opened", 0);
		isRated = preferences.getBoolean("is_rated", false);
		preferencesEditor.putLong("num_of_times_app_opened", timesAppOpened);
		// commit writes synchronously, on this thread, before onCreate goes on.
		preferencesEditor.commit();

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo yields null with no active network, hence the null test before
		// isConnected; networkAvailable gates only the rating dialog.
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {

			networkAvailable = true;
		} else {
			networkAvailable = false;
		}

		Calendar cal = Calendar.getInstance();
		int curDate = cal.get(Calendar.DAY_OF_MONTH);
		// Only the day of the month is compared, so a relaunch on the same day writes nothing, and
		// the same date one month later also counts as unchanged.
		if (Preferencemanager.getSavedDay() != curDate) {
			Preferencemanager.setSavedDay(curDate);
		}

		// Set the alarm here.
		Calendar calendar = Calendar.getInstance();
		// The trigger is 21:00:00 today; if that time has passed, the first trigger lies in the
		// past and the alarm fires soon after, then repeats daily.
		calendar.set(Calendar.HOUR_OF_DAY,21);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);

		Intent myIntent = new Intent(HomeScreenAudio.this, AlarmReceiver.class);

		// Request code 0 with FLAG_UPDATE_CURRENT yields the matching PendingIntent on every
		// launch, so setRepeating replaces the earlier alarm rather than adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeScreenAudio.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

		Button button1 = null;
		Button button2 = null;
		ImageButton button3;
		LinearLayout adframe = (LinearLayout) findViewById(R.id.myadframe);
		// A ClassCastException here is caught. button3 is then null, and any button not yet
		// assigned stays null, which the later try blocks absorb.
		try {

			button1 = (Button) findViewById(R.id.button1);
			button2 = (Button) findViewById(R.id.button2);
			button3 = (ImageButton) findViewById(R.id.button3);
		} catch (Exception e) {
			e.printStackTrace();
			button3 = null;

		}

		// The ad frame is hidden when the promoted package is found on the device.
		if (isPackageInstalled("com.america.test.love")) {
			adframe.setVisibility(View.GONE);
		}
		try {
			// Scales between 0.95 and 1.1 around the view's centre, 500 ms per pass, reversing
			// forever so the view pulses; setFillAfter keeps the end scale applied.
			anim = new ScaleAnimation(0.95f, 1.1f, 0.95f, 1.1f, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			anim.setDuration(500);
			anim.setFillAfter(true);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If button2 is null, the NullPointerException is caught and printed, and the screen
			// shows without the pulse.
			button2.startAnimation(anim);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			button1.setOnClickListener(new Button1ClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			button2.setOnClickListener(new Button2ClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			button3.setOnClickListener(new Button3ClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The dialog can only appear online, on stored counts 2 to 9, and then only on even counts
		// (2, 4, 6, 8); a count of 3 passes the range test but fails the parity test.
		if (networkAvailable && timesAppOpened >= 2 && timesAppOpened <=9) {

			// Rate us dialog
			try {
				if (timesAppOpened % 2 == 0) {
					final Dialog d = new Dialog(HomeScreenAudio.this);
					d.requestWindowFeature(Window.FEATURE_NO_TITLE);
					WindowManager.LayoutParams wmlp = d.getWindow().getAttributes();
					wmlp.gravity = Gravity.CENTER;
					d.getWindow().setAttributes(wmlp);
					// A transparent window background lets the popup layout's own shape show;
					// setLayout then stretches the width to the screen while the height wraps the
					// content.
					d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					d.getWindow().setGravity(Gravity.CENTER);
					d.setCanceledOnTouchOutside(true);
					d.setContentView(R.layout.popup_rate);

					d.setCancelable(true);
					d.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
					RatingBar ratingBar = (RatingBar) d.findViewById(R.id.ratingBar);
					final FlatButton buttonSubmit = (FlatButton) d.findViewById(R.id.button);
					// Final locals cannot be reassigned from the listener objects, but an array
					// element can, so these one-element arrays give RatingChangeListener and
					// RatingSubmitListener shared values by reference.
					final boolean isRated[] = { false };
					final float myRatings[] = { 0.0f };
					ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, buttonSubmit, myRatings, isRated));
					buttonSubmit.setOnClickListener(new RatingSubmitListener(this, isRated, d));
					d.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// nextInt(2) returns 0 or 1, so the interstitial is built only on 0, about half of
		// launches; otherwise interstitialAd stays null.
		int ran = new Random().nextInt(2);

		if (ran != 1) {

			interstitialAd = new InterstitialAd(HomeScreenAudio.this);

			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder().build();
			// Load ads into Interstitial Ads
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new InterstitialAdListener(HomeScreenAudio.this));
		}
	}

	@Override
	protected void onDestroy() {
		// The ad view is released before super.onDestroy tears down the activity.
		if (adView != null) {
			// Destroy the AdView.
			adView.destroy();
		}
		super.onDestroy();
	}

	private AdView adView;

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// onResume also follows onCreate, so the shared counter is reset on the first start as
		// well as on each return to this screen.
		AppState.counter = 0;
	}

	protected void rateUs() {
		String packageName = getPackageName();
		try {
			// Opens this app's own listing through the store app, falling back to the HTTPS page
			// when no activity handles the market scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

}
