/*
 * Entry screen. onCreate counts launches in the MyPreferences store, loads a native ad, and clears
 * the app's notifications. It also records the app name in a static field. It wires two buttons to
 * open HomeScreen and HomeScreenAudio, and three buttons to open the Play Store listing. Back
 * opens an exit prompt whose yes button ends the process. onDestroy releases the ad view.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Splashscreen extends Activity {
    /**
     * Public and static, filled from the app_name string in onCreate; it is null until then.
     */
    public static String appName;

    /**
     * Only a missing package gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {
            // The returned info is ignored. The call only serves to see whether it throws for an
            // unknown package.
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Splashscreen.this);
        // Cancelable, so back on the prompt closes it and keeps the app running.
        builder.setCancelable(true);
        builder.setMessage(R.string.sure_exit);
        builder.setPositiveButton(
                R.string.alert_yes_button,
                new ExitConfirmListener(Splashscreen.this)
        );

        builder.setNegativeButton(
                R.string.alert_no_button, new ExitCancelListener(Splashscreen.this)
        );

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Number of launches so far, loaded from preferences and written back with one added.
     */
    long launchCount = 0;
    NativeExpressAdView adView;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check skips the destroy if the view was never assigned. Clearing the field
        // afterwards drops the reference to the destroyed view.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.splashscreen);

        // MODE_PRIVATE limits the preference file to this app.
        preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        launchCount = preferences.getLong("num_of_times_app_opened", 0);
        // On the first launch, the stored default 0 becomes 1; on the fifth launch, 4 becomes 5.
        launchCount++;

        preferencesEditor.putLong("num_of_times_app_opened", launchCount);
        // commit writes synchronously, so the new count is stored before the rest of onCreate
        // runs.
        preferencesEditor.commit();

        adView = (NativeExpressAdView) findViewById(R.id.adView);
        // The request names one device as a test device, so that device receives test ads.
        AdRequest adRequestFinal = new AdRequest.Builder().addTestDevice("EBC68482DEED8A01FF87D3F5D01BC064").build();


        adView.loadAd(adRequestFinal);
        findViewById(R.id.start).setOnClickListener(new OpenHomeScreenListener(Splashscreen.this));
        findViewById(R.id.starttwo).setOnClickListener(new OpenAudioScreenListener(Splashscreen.this));

        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        appName = getResources().getString(R.string.app_name);

        // Hides the ad frame when the fixed package is found on the device.
        if (isPackageInstalled("com.elnelor.newvideoeditor.devsalemsongcutter"))
            findViewById(R.id.myappadframe).setVisibility(View.GONE);
        findViewById(R.id.button3).setOnClickListener(new SplashRateListener(Splashscreen.this));
        findViewById(R.id.button1).setOnClickListener(new SplashRateListenerTwo(Splashscreen.this));
        findViewById(R.id.button2).setOnClickListener(new SplashRateListenerThree(Splashscreen.this));
    }
}
