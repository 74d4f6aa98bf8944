/*
 * The app's home screen. It sizes each menu button, icon and label from a 720 by 1280 reference
 * layout scaled to the real screen, and sends each button click to a share sheet, the camera, a
 * video picker, other screens or store pages. A captured or picked video comes back through
 * onActivityResult, which turns its URI into a file path and starts TrimmerActivity with it.
 * onCreate also reads the launch count from "MyPreferences" and may offer the rating dialog while
 * online. It schedules a daily 21:00 broadcast to AlarmReceiver, clears the app's notifications
 * and may load an interstitial ad. Static AppState fields carry flags between this screen and
 * others.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AlarmReceiver;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.FlatButton;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.ScreenMetrics;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Setting;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.util.UriPathResolver;

import java.util.Calendar;
import java.util.Random;

public class HomeScreen extends Activity implements
        View.OnClickListener {
    /**
     * Set in onCreate from the active network and static, so it holds the last value seen by any
     * instance; it gates the automatic rating prompt.
     */
    public static boolean isOnline = false;
    /**
     * The camera capture and the gallery picker both use this request code, so onActivityResult
     * handles their results along one path.
     */
    private static int requestCodeVideo = 1;
    private static int requestCodeSpare = 2;
    /**
     * Replaced by a new instance each time the random check in showInterstitialAd passes; earlier
     * instances are simply dropped.
     */
    public InterstitialAd interstitialAd;
    /**
     * The button fields are compared by reference in onClick, so each must hold the exact view
     * whose click listener is this activity.
     */
    FrameLayout shareButton;
    FrameLayout cameraButton;
    FrameLayout galleryButton;
    FrameLayout myWorkButton;
    FrameLayout settingButton;
    FrameLayout rateUsButton;
    FrameLayout moreAppsButton;
    /**
     * Pixel size of the display. The layout code scales widths against a 720 reference and
     * vertical margins against a 1280 reference.
     */
    int screenWidth;
    int screenHeight;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Shared generator for the more-apps and on-resume ad rolls; showInterstitialAd makes its own
     * for its second roll.
     */
    Random random = new Random();
    int adRoll = 0;
    ScreenMetrics screenMetrics = ScreenMetrics.getInstance();
    /**
     * Launch count read from "num_of_times_app_opened"; both the onCreate and onResume rating
     * prompts test it.
     */
    long openCount = 0;
    boolean isRated = false;
    AppState appState = AppState.getInstance();
    private AdView adView;
    private String permissionTag = "Marshmallow Permission";

    // Opens the store page of the promoted app, falling back to the web store
    static void openPromotedApp(Activity screen) {
        // The market scheme is handled only by an installed store app. With none present,
        // startActivity throws ActivityNotFoundException and the catch below opens the web listing
        // instead.
        Uri uri = Uri.parse("market://details?id=com.america.test.love");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store page from the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own rather than on top of this
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            screen.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback is a plain web view intent for the same listing, handled by whatever
            // app opens http links.
            screen.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.america.test.love")));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);


        // Every size below is computed from these two values, so they must be read before any
        // layout parameter is changed.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        LinearLayout viewFrame = (LinearLayout) findViewById(R.id.viewframe);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewFrame
                .getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920-pixel-high screen gives 1920
        // * 150 / 1280 = 225 px.
        layoutParams.topMargin = screenHeight * 150 / 1280;

        // -------share
        shareButton = (FrameLayout) findViewById(R.id.frmShareWithFriends);
        shareButton.setOnClickListener(this);
        // -------more apps
        moreAppsButton = (FrameLayout) findViewById(R.id.frmmoreapp);
        moreAppsButton.setOnClickListener(this);

        cameraButton = (FrameLayout) findViewById(R.id.frmOpenCamera);
        cameraButton.setOnClickListener(this);

        galleryButton = (FrameLayout) findViewById(R.id.frmOpenGallery);
        galleryButton.setOnClickListener(this);

        myWorkButton = (FrameLayout) findViewById(R.id.frmmywork);
        myWorkButton.setOnClickListener(this);

        settingButton = (FrameLayout) findViewById(R.id.frmsetting);
        settingButton.setOnClickListener(this);

        rateUsButton = (FrameLayout) findViewById(R.id.frmRateUs);
        rateUsButton.setOnClickListener(this);

        // The camera button is 500/720 of the screen width, with its height one fifth of that; at
        // 1080 px wide that is 750 by 150 px.
        int frmWidth = screenWidth * 500 / 720;
        int frmHeight = frmWidth * 100 / 500;

        LinearLayout.LayoutParams frmLayoutParams = (LinearLayout.LayoutParams) cameraButton
                .getLayoutParams();
        frmLayoutParams.width = frmWidth;
        frmLayoutParams.height = frmHeight;

        // Icons are square at 60/720 of the width, with a left margin of half their width; at 1080
        // wide that is a 90 px icon and a 45 px margin.
        int icWidth = screenWidth * 60 / 720;
        int icHeight = icWidth;
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) findViewById(
                R.id.ivCamera).getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        TextView textView = (TextView) findViewById(R.id.tvCamera);
        // COMPLEX_UNIT_PX makes the size raw pixels, so text scales with screen width and ignores
        // density and the user's font scale: 44 becomes 66 px at 1080 wide.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(44));
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) textView
                .getLayoutParams();
        // Labels start at 120/720 of the width, which is 180 px at 1080 wide, just clear of the
        // icon's right edge at 45 + 90 = 135 px.
        textParams.leftMargin = screenWidth * 120 / 720;

        // =======gallery
        frmWidth = screenWidth * 550 / 720;
        // Deriving the height from the width with the same 550 keeps every full-size button about
        // screenWidth * 100 / 720 tall: 1080 gives 825 wide and 150 high.
        frmHeight = frmWidth * 100 / 550;

        frmLayoutParams = (LinearLayout.LayoutParams) galleryButton
                .getLayoutParams();
        frmLayoutParams.width = frmWidth;
        frmLayoutParams.height = frmHeight;

        // Vertical gaps scale against the 1280 reference height, so a 1920 px screen gets 30 px
        // between buttons.
        frmLayoutParams.topMargin = this.screenHeight * 20 / 1280;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        FrameLayout.LayoutParams galleryIconParams = (FrameLayout.LayoutParams) findViewById(
                R.id.ivGallery).getLayoutParams();
        galleryIconParams.height = icHeight;
        galleryIconParams.width = icWidth;

        galleryIconParams.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvGallery);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(44));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // separator
        View childView = findViewById(R.id.vSeperator);

        // The separator line's thickness and margins are set the same way, so it stays in
        // proportion to the buttons around it.
        LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childView
                .getLayoutParams();
        // Integer division truncates here: 1080 * 4 / 1280 is 3 px, and any width under 320 px
        // gives a zero-height line.
        childParams.height = screenWidth * 4 / 1280;
        childParams.bottomMargin = screenHeight * 20 / 1280;
        childParams.topMargin = screenHeight * 40 / 1280;
        // Side margins of 100/720 each inset the line by 150 px on both sides at 1080 wide.
        childParams.rightMargin = screenWidth * 100 / 720;
        childParams.leftMargin = screenWidth * 100 / 720;

        // ======myWork
        frmWidth = screenWidth * 550 / 720;
        // Same 550 reference as the gallery button, so the two share a size.
        frmHeight = frmWidth * 100 / 550;

        frmLayoutParams = (LinearLayout.LayoutParams) myWorkButton
                .getLayoutParams();
        frmLayoutParams.width = frmWidth;
        frmLayoutParams.height = frmHeight;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        layoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivmywork)
                .getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvmywork);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(44));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // setting
        frmWidth = screenWidth * 520 / 720;
        frmHeight = frmWidth * 100 / 520;

        frmLayoutParams = (LinearLayout.LayoutParams) settingButton
                .getLayoutParams();
        // The smaller buttons take 60% of the reference width but keep the unscaled height; at
        // 1080 wide that is 780 * 0.60 = 468 px by 150 px, with the cast truncating any fraction.
        frmLayoutParams.width = (int) (frmWidth * 0.60);
        frmLayoutParams.height = frmHeight;

        frmLayoutParams.topMargin = this.screenHeight * 20 / 1280;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        layoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivsetting)
                .getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvsetting);
        // The smaller buttons use 35-unit labels, 52 px at 1080 wide, since 52.5 is truncated.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(35));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // rate us
        frmWidth = screenWidth * 520 / 720;
        frmHeight = frmWidth * 100 / 520;

        frmLayoutParams = (LinearLayout.LayoutParams) rateUsButton
                .getLayoutParams();
        // Rate-us and share below repeat the settings button's sizing, so the three secondary
        // buttons match.
        frmLayoutParams.width = (int) (frmWidth * 0.60);
        frmLayoutParams.height = frmHeight;

        frmLayoutParams.topMargin = this.screenHeight * 20 / 1280;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        layoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivRateUs)
                .getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvRateUs);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(35));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // =====share
        frmWidth = screenWidth * 520 / 720;
        frmHeight = frmWidth * 100 / 520;

        frmLayoutParams = (LinearLayout.LayoutParams) shareButton
                .getLayoutParams();
        frmLayoutParams.width = (int) (frmWidth * 0.60);
        frmLayoutParams.height = frmHeight;

        frmLayoutParams.topMargin = this.screenHeight * 20 / 1280;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        layoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivShare)
                .getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvShare);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(35));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // ==== more apps
        frmWidth = screenWidth * 400 / 720;
        // The more-apps button has a 4:1 shape, 600 by 150 px at 1080 wide.
        frmHeight = frmWidth * 100 / 400;

        frmLayoutParams = (LinearLayout.LayoutParams) moreAppsButton
                .getLayoutParams();
        frmLayoutParams.width = frmWidth;
        frmLayoutParams.height = frmHeight;
        frmLayoutParams.topMargin = this.screenHeight * 20 / 1280;

        icWidth = screenWidth * 60 / 720;
        icHeight = icWidth;
        layoutParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivmoreapp)
                .getLayoutParams();
        layoutParams1.height = icHeight;
        layoutParams1.width = icWidth;
        layoutParams1.leftMargin = icWidth * 30 / 60;

        textView = (TextView) findViewById(R.id.tvmoreapp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaleToScreen(35));
        textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        textParams.leftMargin = screenWidth * 120 / 720;

        // The promotion frame is hidden once the promoted package is found on the device, using
        // the same package the store links point to.
        if (isPackageInstalled("com.america.test.love")) {
            findViewById(R.id.myappadframe)
                    .setVisibility(View.GONE);
        }
        // Each of these three buttons gets its own listener object holding a reference to this
        // activity.
        findViewById(R.id.button3).setOnClickListener(
                new HomeScreenClickListener(this));
        findViewById(R.id.button1).setOnClickListener(
                new HomeScreenSecondClickListener(this));
        findViewById(R.id.button2).setOnClickListener(
                new HomeScreenThirdClickListener(this));
        // Copied into a static field so other screens read the output folder without going back to
        // Preferencemanager.
        AppState.saveDirectory = Preferencemanager.getOutputFolderPath();

        // Cleared on each creation, so onResume rolls for an ad only after some other code sets it
        // to 1.
        AppState.showAdOnResume = 0;

        preferences = getSharedPreferences("MyPreferences",
                Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        openCount = preferences.getLong("num_of_times_app_opened", 0);

        isRated = preferences.getBoolean("is_rated", false);

        preferencesEditor.putLong("num_of_times_app_opened", openCount);
        preferencesEditor.commit();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        isOnline = networkInfo != null && networkInfo.isConnected();

        // Only the odd counts 3, 5 and 7 pass: a count of 3 shows the dialog, 4 fails the odd
        // test, and 9 is above the upper bound.
        if (isOnline && openCount >= 2 && openCount <= 7
                && openCount % 2 == 1) {
            createRateDialog().show();
        }


        // Today's day of month is written only when it differs from the stored one, which avoids a
        // write on repeated launches the same day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (Preferencemanager.getSavedDay() != today) {
            Preferencemanager.setSavedDay(today);
        }

        // The first trigger is the next 21:00:00: today, or tomorrow once today's has passed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent that already exists and replaces its
        // extras, so repeated launches keep one broadcast target.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeScreen.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // The repeat interval is one day. An equal PendingIntent replaces any alarm already set,
        // so each pass through onCreate keeps a single daily alarm rather than adding another.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        // Half of launches load an ad, because of the random check inside showInterstitialAd.
        showInterstitialAd();


        NotificationManager manager2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, on each creation of the screen.
        manager2.cancelAll();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs; since the buttons are distinct views,
        // at most one branch runs per click.
        if (v == shareButton) {
            // The store link is built from the running package name, so the shared text points at
            // whichever build is installed.
            String appLink = "Hey,I'm using this "
                    + getResources().getString(R.string.app_name)
                    + " app and it is awesome."
                    + "Just Install this app from PlayStore : "
                    + "https://play.google.com/store/apps/details?id="
                    + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
            // Wrapping in createChooser makes the app list appear each time, even if the user
            // picked a default sharing app earlier.
            startActivity(Intent.createChooser(shareIntent, "Share via..."));

        }
        if (v == cameraButton) {
            // The captured video's URI comes back as the result intent's data under
            // requestCodeVideo, so it reaches the trimmer by the same path as a picked file.
            Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, requestCodeVideo);
        }
        if (v == galleryButton) {
            pickVideo();
        }
        if (v == myWorkButton) {
            Intent intent = new Intent(this, MyWork.class);
            startActivity(intent);
        }
        if (v == rateUsButton) {
            rateUs();

        }
        if (v == moreAppsButton) {

            // nextInt(2) gives 0 or 1, and showInterstitialAd rolls again inside, so about one
            // click in four loads an ad: 1/2 times 1/2.
            adRoll = random.nextInt(2);
            if (adRoll == 1) {
                showInterstitialAd();
            }

            Intent webIntent;
            // The developer name from resources is appended directly to the store's developer page
            // query.
            webIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id="

                            + getResources().getString(R.string.developerName)));
            startActivity(webIntent);
        }
        if (v == settingButton) {
            Intent intent = new Intent(this, Setting.class);

            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call and only when one exists.
        if (adView != null) adView.pause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The banner resumes before the superclass call, mirroring onPause.
        if (adView != null) adView.resume();

        super.onResume();

        // Within the first 20 launches, another screen can ask for the dialog by setting
        // AppState.rateVariable to 1. Resetting it to 0 first means each request shows the dialog
        // once.
        if (openCount <= 20) {
            if (AppState.rateVariable == 1) {
                AppState.rateVariable = 0;

                Dialog rateDialog = createRateDialog();
                rateDialog.show();

            }
        }

        if (AppState.showAdOnResume == 1) {
            // nextInt(3) hits 1 a third of the time, and showInterstitialAd halves that again, so
            // about one resume in six loads an ad while the flag is 1.
            adRoll = random.nextInt(3);
            if (adRoll == 1) {
                showInterstitialAd();
            }

        }
    }

    /**
     * Opens this app's own listing: the market scheme first, then the https page if no store app
     * handles it.
     */
    protected void rateUs() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, so reaching the
     * next line means the package was found; GET_ACTIVITIES only changes what the returned info
     * holds.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Converts a size given in 720-wide reference pixels to real pixels, e.g. 44 at 1440 wide
     * gives 88. It relies on screenWidth, which onCreate sets before any call.
     */
    private int scaleToScreen(int size) {
        return screenWidth * size / 720;
    }

    private void showInterstitialAd() {
        // Proceeds only when the roll is 0, half the time. The ad is only requested here and this
        // method never calls show; the listener is attached after loadAd starts.
        if (new Random().nextInt(2) != 1) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd
                    .setAdUnitId(getString(R.string.interstitial_ad));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new HomeScreenAdListener(this));
        }
    }

    private void pickVideo() {
        // Checks the permission for this app's own process and user ID, so the result reflects
        // what this app has been granted.
        int readPermissionCheck = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Process.myPid(), Process.myUid());
        if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            final String permissionRationale = getString(R.string.permission_read_storage_rationale);
            // shouldShowRequestPermissionRationale exists on Activity only from API 23, so the
            // version test comes first. When a rationale is due, the OK button requests the
            // permission through PermissionRequestListener and Cancel does nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(R.string.permission_title_rationale));
                alertDialog.setMessage(permissionRationale);
                alertDialog.setPositiveButton(getString(R.string.label_ok),
                        new PermissionRequestListener(this, Manifest.permission.READ_EXTERNAL_STORAGE));
                alertDialog.setNegativeButton(getString(R.string.label_cancel), null);
                alertDialog.create().show();
            } else {
                // Code 101 must match the case in onRequestPermissionsResult, which re-enters
                // pickVideo after a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            }
        } else {
            //Permission was already granted
            Intent intent = new Intent();
            // setTypeAndNormalize lower-cases the MIME type before setting it, so the filter
            // matches providers that compare types exactly.
            intent.setTypeAndNormalize("video/*"); // Any application that can provide data of that type can be used
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE); // Only return URIs that can be opened with ContentResolver, such as content provider

            // Uses requestCodeVideo like the camera, so the chosen file goes through the same path
            // resolution in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)), requestCodeVideo);
        }
    }

    /**
     * Builds the centred rating popup with a transparent background, closable by back or an
     * outside touch. Errors while setting up the window or content are printed and skipped, and
     * the method carries on to wire the views.
     */
    private Dialog createRateDialog() {
        Dialog dialog = null;
        // ======rating dialog code
        try {
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = dialog.getWindow()
                    .getAttributes();
            wmlp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(wmlp);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            try {
                dialog.setContentView(R.layout.popup_rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // In the RatingBar's layered progress drawable, layer 0 draws the empty stars, 1 the
        // secondary progress and 2 the filled stars, so the filled and partial layers turn blue
        // and the empty ones take the unselected colour.
        LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP);
        FlatButton button = (FlatButton) dialog.findViewById(R.id.button);
        // A one-element array lets the rating listener store the chosen value in an object shared
        // by reference, since a local float could not be changed from inside the listener.
        final float[] rate = {0};
        ratingbar.setOnRatingBarChangeListener(new HomeRatingListener(this, button, rate));
        // The click listener is given the dialog itself along with this activity.
        button.setOnClickListener(
                new HomeRateDialogClickListener(this, dialog)
        );
        return dialog;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant, pickVideo runs again, passes its permission check and opens
                    // the picker; a denial does nothing further.
                    pickVideo();
                }
                break;
            }
            default:
                // Codes other than 101 are passed to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, as are request codes other than
        // requestCodeVideo.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeVideo) {
                final Uri contentUri = data.getData();
                // The trimmer intent is built early but started only once a non-null path has been
                // resolved.
                Intent i = new Intent(HomeScreen.this, TrimmerActivity.class);
                String videoPath = null;
                if (contentUri == null) Toast.makeText(HomeScreen.this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                else {
                // Document URIs and DocumentsContract arrived in KitKat, so older versions skip
                // straight to the plain content and file checks.
                final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
                if (isKitKat && DocumentsContract.isDocumentUri(HomeScreen.this, contentUri)) {

                    // An ID such as "primary:Movies/clip.mp4" splits into "primary" and
                    // "Movies/clip.mp4", giving the external storage root plus "/Movies/clip.mp4".
                    // Other volumes leave the path null, which leads to the toast below.
                    if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                        final String docId = DocumentsContract.getDocumentId(contentUri);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        if ("primary".equalsIgnoreCase(type)) {
                            videoPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {

                        final String id = DocumentsContract.getDocumentId(contentUri);
                        // A numeric document id is appended to the public downloads URI. Newer
                        // versions also give ids such as "raw:/storage/emulated/0/Download/a.mp4",
                        // which hold the path itself, or others that the picked URI looks up.
                        if (id.startsWith("raw:")) {
                            // Drops the four-character prefix and uses the rest as the file path.
                            videoPath = id.substring(4);
                        } else if (!TextUtils.isDigitsOnly(id)) {
                            videoPath = UriPathResolver.queryPath(HomeScreen.this, contentUri, null, null);
                        } else {
                        // A numeric ID such as "1234" becomes the public downloads URI ending in
                        // /1234, which is then queried for its file path.
                        final Uri contentUri2 = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                        videoPath = UriPathResolver.queryPath(HomeScreen.this, contentUri2, null, null);
                        }
                    } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {

                        // IDs look like "video:42": the part before the colon picks the MediaStore
                        // table and the part after is the row ID. A type outside image, video and
                        // audio leaves the table URI null.
                        final String docId = DocumentsContract.getDocumentId(contentUri);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        Uri contentUri3 = null;
                        if ("image".equals(type)) {
                            contentUri3 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri3 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri3 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        // The ID is bound as a selection argument rather than joined into the
                        // query text, so it is matched as a value.
                        final String selection = "_id=?";
                        final String[] selectionArgs = new String[]{
                                split[1]
                        };

                        videoPath = UriPathResolver.queryPath(HomeScreen.this, contentUri3, selection, selectionArgs);

                    }
                }
                // MediaStore (and general)
                else if ("content".equalsIgnoreCase(contentUri.getScheme())) {

                    // Return the remote address
                    if ("com.google.android.apps.photos.content".equals(contentUri.getAuthority()))
                        videoPath = contentUri.getLastPathSegment();
                    else
                        videoPath = UriPathResolver.queryPath(HomeScreen.this, contentUri, null, null);

                }
                // File
                else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                    // For file URIs the path part already is the file path, so no lookup is
                    // needed.
                    videoPath = contentUri.getPath();
                }
                // videoPath may still be null here, since an unmatched scheme or volume leaves it
                // unset; the trimmer can't open that, so the same toast shows instead.
                if (videoPath == null) Toast.makeText(HomeScreen.this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                else {
                // Only the resolved path goes to the trimmer under this key, not the original URI.
                i.putExtra("EXTRA_VIDEO_PATH", videoPath);
                startActivity(i);
                }
                }
            }
        }
    }

}
