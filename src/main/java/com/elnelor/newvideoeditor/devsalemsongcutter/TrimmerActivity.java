/*
 * Trimming screen. onCreate reads the source path from the EXTRA_VIDEO_PATH extra and configures
 * the K4LVideoTrimmer view: a maximum duration, this activity as both listeners, and
 * AppState.saveDirectory as output. It may also load an interstitial, and it shows the how-to
 * guide unless it was hidden. The trimmer then drives the callbacks. onTrimStarted shows a
 * non-cancelable progress dialog, and success, cancel and error each close it. Success passes the
 * output path to ResultActivity and finishes this screen. Back asks before discarding.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.K4LVideoTrimmer;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners.OnK4LVideoListener;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners.OnTrimVideoListener;

import java.util.Random;

public class TrimmerActivity
		extends Activity implements OnTrimVideoListener, OnK4LVideoListener {

	@Override
	public final void onTrimStarted() {
		// progressDialog is created in onCreate, so this relies on trims starting only after
		// creation.
		progressDialog.show();
	}

	@Override
	public final void onTrimCancelled() {
		progressDialog.cancel();
		// Stops the trimmer's own work as well, then leaves the screen.
		K4LVideoTrimmer.cancelTrimming();
		finish();
	}

	@Override
	public final void onTrimSuccess(Uri uri) {
		progressDialog.cancel();
		AppState.rateVariable = 1;

		Intent resultIntent = new Intent(TrimmerActivity.this, ResultActivity.class);
		// Passes only the Uri's path, so ResultActivity gets a bare file path such as
		// /sdcard/out.mp4. ResultActivity wraps that path with Uri.fromFile for share and play.
		resultIntent.putExtra("uriPath", uri.getPath());
		startActivity(resultIntent);
		// Finishing here means back from the result screen does not return to the trimmer.
		TrimmerActivity.this.finish();
	}

	@Override
	public final void onTrimFinished() {
		this.runOnUiThread(new NoOpRunnable(this));
	}

	@Override
	public final void onTrimError(String message) {
		progressDialog.cancel();
		// The toast is posted to the UI thread whatever thread reports the error; the screen stays
		// open so the user can try again.
		this.runOnUiThread(new ShowToastRunnable(this, message));
	}

	private ProgressDialog progressDialog;
	public InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(TrimmerActivity.this);
		// Cancelable, so back on the prompt keeps the trimmer open.
		builder.setCancelable(true);
		builder.setMessage("Discard Changes?");
		builder.setPositiveButton(
				R.string.alert_yes_button,
				new TrimmerDiscardListener(TrimmerActivity.this)
		);

		builder.setNegativeButton(
				R.string.alert_no_button,
				new TrimmerCancelListener(TrimmerActivity.this)
		);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private K4LVideoTrimmer videoTrimmer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView; calling it before super.onCreate also meets that rule.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		// Keeps the display awake while this screen is shown, so it does not sleep during a trim.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_trimmer);

		final Intent extraIntent = getIntent();
		String path = "";

		if (extraIntent != null) {
			// getStringExtra returns null when the extra is missing, so path can end up null here.
			path = extraIntent.getStringExtra("EXTRA_VIDEO_PATH");
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.trimming_progress));

		videoTrimmer = (K4LVideoTrimmer) findViewById(R.id.timeLine);
		// The null check skips all trimmer setup if the layout has no timeLine view.
		if (videoTrimmer != null) {
			videoTrimmer.setMaxDuration(10);
			videoTrimmer.setOnTrimVideoListener(this);
			videoTrimmer.setOnK4LVideoListener(this);

			videoTrimmer.setDestinationPath(AppState.saveDirectory);
			videoTrimmer.setVideoURI(Uri.parse(path));
			videoTrimmer.setVideoInformationVisibility(true);
		}

		// nextInt(2) gives 0 or 1 with equal odds, so about half of all creations load an
		// interstitial; otherwise interstitialAd stays null.
		int adChance = new Random().nextInt(2);

		if (adChance == 1) {
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
			AdRequest interstitialRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(interstitialRequest);
			// TrimmerAdListener is attached only in this branch, so it never reads a null
			// interstitialAd.
			this.interstitialAd.setAdListener(new TrimmerAdListener(this));
		}

		// Shown on each creation until the box is ticked, which GuideCheckedListener saves as
		// hidden.
		if (!Preferencemanager.isGuideHidden()) {
			final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
			dialog.setContentView(R.layout.dialog);
			dialog.setTitle("How to Use-Guide");
			CheckBox dontShowDialogCheckbox = (CheckBox) dialog.findViewById(R.id.check);
			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

			dialogButton.setOnClickListener(new DismissDialogListener(this, dialog));
			dontShowDialogCheckbox
					.setOnCheckedChangeListener(new GuideCheckedListener(this));
			dialog.show();
		}
	}
}
