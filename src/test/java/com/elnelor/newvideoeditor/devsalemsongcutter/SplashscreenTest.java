/*
 * Checks the launcher screen. Every launch bumps a counter in MyPreferences, and the two entries
 * open the video and audio home screens. The three store buttons ask for the market page and fall
 * back to the web page, and back asks before exiting.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    /**
     * Each call runs a full create, start and resume on a new activity instance.
     */
    private Splashscreen launch() {
        return Robolectric.buildActivity(Splashscreen.class).setup().get();
    }

    @Test
    public void eachLaunchCountsOnceAndTheEntriesOpenBothHalves() {
        Splashscreen splash = launch();
        launch();
        // Robolectric gives each test a fresh application, so the two launches above read as
        // exactly 2.
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .getLong("num_of_times_app_opened", 0));

        splash.findViewById(R.id.start).performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.starttwo).performClick();
        assertEquals(HomeScreenAudio.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeButtonsAskForTheMarketPageAndFallBackToTheWeb() {
        Splashscreen splash = launch();
        // Built from the app's own package name, so each button is expected to point at this app's
        // listing.
        String market = "market://details?id=" + splash.getPackageName();
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3}) {
            splash.findViewById(id).performClick();
            assertEquals(market, shadowOf(splash).getNextStartedActivity().getDataString());
        }

        // No store app answers; a browser does.
        String web = "http://play.google.com/store/apps/details?id=" + splash.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for the web intent only.
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent that no activity answers throws
        // ActivityNotFoundException. The market intent has no answering activity, so the button
        // falls back to the web intent, which the browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        splash.findViewById(R.id.button3).performClick();
        assertEquals(web, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        Splashscreen splash = launch();
        splash.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Idling lets the dismissal posted by the button run before isShowing is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());

        splash.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes both finishes the screen and kills the process, which ShadowProcess records by pid.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
