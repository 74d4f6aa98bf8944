/*
 * Robolectric tests for the two home screens reached from the splash screen's entries. Each test
 * goes through fromStart, which stores the launch count in shared preferences, clicks an entry on
 * a new Splashscreen and builds the screen from the intent it started. Tiles are checked by the
 * intent they start, and the gallery tile goes through a storage permission flow. The rating
 * dialog depends on the stored count, connectivity and a saved video, and the home screen
 * schedules a daily reminder alarm.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RatingBar;

import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidSelectActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AlarmReceiver;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Setting;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Settingaudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Store link opened by the promoted buttons on both screens.
     */
    static final String PROMOTED = "market://details?id=com.america.test.love";

    /** Launches the start screen after setting the stored open count, and taps one of its entries. */
    static <T extends Activity> ActivityController<T> fromStart(int entry, Class<T> screen, long openedBefore) {
        // commit() writes synchronously, so the count is stored before the splash screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .edit().putLong("num_of_times_app_opened", openedBefore).commit();
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        splash.findViewById(entry).performClick();
        // The screen is built from the intent the splash started, not launched directly.
        return Robolectric.buildActivity(screen, shadowOf(splash).getNextStartedActivity()).setup();
    }

    static HomeScreen home() {
        return fromStart(R.id.start, HomeScreen.class, 0).get();
    }

    static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static boolean rateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counts only a showing dialog that holds the rating bar, so other dialogs are not
        // mistaken for it.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ratingBar) != null;
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screens see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void homeTilesStartTheirIntents() {
        HomeScreen home = home();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, tap(home, R.id.frmOpenCamera).getAction());
        assertEquals(MyWork.class.getName(), tap(home, R.id.frmmywork).getComponent().getClassName());
        assertEquals(Setting.class.getName(), tap(home, R.id.frmsetting).getComponent().getClassName());
        assertEquals("market://details?id=" + home.getPackageName(), tap(home, R.id.frmRateUs).getDataString());
        // The share tile starts a chooser; the real share intent is in its EXTRA_INTENT.
        Intent share = tap(home, R.id.frmShareWithFriends).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));
        assertTrue(tap(home, R.id.frmmoreapp).getDataString().endsWith("developer?id=Elnelor"));
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3}) {
            assertEquals(PROMOTED, tap(home, id).getDataString());
        }
    }

    @Test
    public void galleryAsksForStorageFirst() {
        HomeScreen home = home();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // With a rationale due, the gallery tile first shows an explanation dialog, and its
        // positive button makes the request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        home.findViewById(R.id.frmOpenGallery).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-thread work so the permission request is made before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(read);
        // Once access is granted, the result with request code 101 opens a chooser around a video
        // picker.
        home.onRequestPermissionsResult(101, new String[]{read}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
    }

    @Test
    public void homeRateDialogAtOddLaunchesOnlineAndAfterASavedVideo() {
        AppState.rateVariable = 0; // static: another test's saved video may have set it
        // Stored counts 2, 4 and 6 show the dialog; 3 does not, and neither does 4 while offline.
        for (long count : new long[]{2, 4, 6}) {
            ShadowDialog.reset();
            fromStart(R.id.start, HomeScreen.class, count);
            assertTrue(rateDialogShown());
        }
        ShadowDialog.reset();
        fromStart(R.id.start, HomeScreen.class, 3);
        assertFalse(rateDialogShown());
        offline();
        fromStart(R.id.start, HomeScreen.class, 4);
        assertFalse(rateDialogShown());

        // A count of 0 shows no dialog, so the one seen after resuming comes from the saved video.
        ActivityController<HomeScreen> home = fromStart(R.id.start, HomeScreen.class, 0);
        assertFalse(rateDialogShown());
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class,
                new Intent().putExtra("EXTRA_VIDEO_PATH", "/none.mp4")).setup().get();
        trimmer.onTrimSuccess(Uri.parse(AppState.saveDirectory + "clip.mp4"));
        // Pausing and resuming home brings the dialog up once; after it is dismissed, a second
        // resume does not show it again.
        home.pause().resume();
        assertTrue(rateDialogShown());
        ShadowDialog.getLatestDialog().dismiss();
        home.pause().resume();
        assertFalse(rateDialogShown());

        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        assertTrue(home.get().getSharedPreferences("MyPreferences", 0).getBoolean("is_rated", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals("market://details?id=" + home.get().getPackageName(),
                shadowOf(home.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void audioTilesAndRateDialogAtEvenLaunches() {
        // The audio screen follows its own counts: 1 shows the dialog and 8 does not.
        HomeScreenAudio audio = fromStart(R.id.starttwo, HomeScreenAudio.class, 1).get();
        assertTrue(rateDialogShown());
        // The same tile ids as on the home screen lead elsewhere here; for example, frmRateUs
        // opens the collection and frmmoreapp shares.
        assertEquals(RingdroidSelectActivity.class.getName(), tap(audio, R.id.frmOpenCamera).getComponent().getClassName());
        assertEquals(Mycollection.class.getName(), tap(audio, R.id.frmRateUs).getComponent().getClassName());
        assertEquals(Settingaudio.class.getName(), tap(audio, R.id.frmsetting).getComponent().getClassName());
        assertEquals("market://details?id=" + audio.getPackageName(), tap(audio, R.id.frmShareWithFriends).getDataString());
        Intent share = tap(audio, R.id.frmmoreapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(audio.getPackageName()));
        assertEquals(PROMOTED, tap(audio, R.id.button3).getDataString());

        ShadowDialog.reset();
        fromStart(R.id.starttwo, HomeScreenAudio.class, 8);
        assertFalse(rateDialogShown());
    }

    @Test
    public void dailyReminderAt21PostsANotificationThatTheNextStartClears() {
        HomeScreen home = home();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Opening the home screen schedules a daily repeating alarm for 21:00 that fires
        // AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // The broadcast is delivered by hand; the posted notification carries the app name and
        // opens the splash screen.
        new AlarmReceiver().onReceive(home, fired);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Splashscreen.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // Starting the home screen again removes the reminder notification.
        home();
        assertEquals(0, shadowOf(notifications).size());
    }
}
