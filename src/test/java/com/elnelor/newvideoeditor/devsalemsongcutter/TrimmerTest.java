/*
 * Tests the video trimmer. The home screen's gallery pick turns several Uri shapes into one file
 * path. A 1 to 3 second cut is written to the save folder, opened in ResultActivity and listed by
 * MyWork. The start snaps to key frames and the span stays within ten seconds, while a non-video
 * file and cancelling write nothing. await bridges the trimmer's worker thread and the main
 * looper.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TrimmerTest {

    /**
     * Copies the bundled sample.mp4 into the app's cache folder and returns that file, making a
     * fresh copy on each call.
     */
    static File sample() throws Exception {
        return VideoScreensTest.copy("/sample.mp4",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.mp4"));
    }

    private static TrimmerActivity trimmer(String path) {
        return Robolectric.buildActivity(TrimmerActivity.class,
                new Intent().putExtra("EXTRA_VIDEO_PATH", path)).setup().get();
    }

    private static SeekBar bar(Activity trimmer, int id) {
        return trimmer.findViewById(id);
    }

    /** Runs the main looper until done holds, while the trim runs on its own thread. */
    static void await(BooleanSupplier done) throws Exception {
        // Runs at most 1000 rounds of 10 ms, about 10 seconds. Each idle runs callbacks the worker
        // posted to the main thread, and the final assert fails on timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Picks a video through the gallery tile; returns what the home screen then starts. */
    private static Intent pick(HomeScreen home, Uri picked) {
        home.findViewById(R.id.frmOpenGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Clearing the queue means the start read below is only what the result handler launched,
        // or null if it launched nothing.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void galleryVideoIsTrimmedFromOneToThreeSecondsIntoMyWork() throws Exception {
        HomeScreen home = HomeScreensTest.home();
        String path = sample().getPath();
        MediaStoreProvider.install();
        long id = ContentUris.parseId(MediaStoreProvider.add(path, "sample", null, "video/mp4"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // Registering a documents provider under the downloads authority lets document Uri checks,
        // which look providers up by this intent, accept Uris of that authority.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // A document id that does not resolve to a file starts nothing and shows the
        // cannot-retrieve toast.
        assertNull(pick(home, DocumentsContract.buildDocumentUri(downloads, "msf:12"))); // not in the host's downloads
        assertEquals(home.getString(R.string.toast_cannot_retrieve_selected_video), ShadowToast.getTextOfLatestToast());
        Intent toTrimmer = null;
        // A raw: document id, a plain file Uri and a video media Uri must all yield the same path.
        // The media Uri finds the row added through the audio Uri because the provider keeps one
        // table for every media Uri.
        for (Uri picked : new Uri[]{DocumentsContract.buildDocumentUri(downloads, "raw:" + path),
                Uri.fromFile(new File(path)), ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)}) {
            toTrimmer = pick(home, picked);
            assertEquals(path, toTrimmer.getStringExtra("EXTRA_VIDEO_PATH"));
        }

        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class, toTrimmer).setup().get();
        // Bars are in milliseconds: start 1000 and end 3000 give info text of 1.0, 3.0 and a
        // length of 2.0 seconds.
        bar(trimmer, R.id.trimStartBar).setProgress(1000);
        bar(trimmer, R.id.trimEndBar).setProgress(3000);
        TextView info = trimmer.findViewById(R.id.trimInfo);
        assertTrue(info.isShown());
        assertEquals(trimmer.getString(R.string.trim_info, 1f, 3f, 2f), info.getText().toString());
        trimmer.findViewById(R.id.trimSave).performClick();
        // Saving runs off the main thread, so the test waits until a started activity is queued.
        await(() -> shadowOf(trimmer).peekNextStartedActivity() != null);

        Intent result = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("uriPath"));
        assertEquals(new File(AppState.saveDirectory), saved.getParentFile());
        Track track = MovieCreator.build(saved.getPath()).getTracks().get(0);
        // Duration over timescale gives seconds, here 2.0 within 0.01. Sync sample numbers start
        // at 1, so a first key frame of 1 means the cut opens on a key frame.
        assertEquals(2.0, track.getDuration() / (double) track.getTrackMetaData().getTimescale(), 0.01);
        assertEquals(1, track.getSyncSamples()[0]);
        assertTrue(trimmer.isFinishing());

        // MyWork reads the save folder, where the cut is the only file.
        MyWork work = Robolectric.buildActivity(MyWork.class, HomeScreensTest.tap(home, R.id.frmmywork)).setup().get();
        ListView list = work.findViewById(R.id.videolistview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(saved.getName(), list.getAdapter().getItem(0));
    }

    // The sample has a key frame every second; a cut can only start on one.
    @Test
    public void startSnapsToAKeyFrameAndTheSelectionIsHeldToTenSeconds() throws Exception {
        TrimmerActivity trimmer = trimmer(sample().getPath());
        SeekBar start = bar(trimmer, R.id.trimStartBar);
        SeekBar end = bar(trimmer, R.id.trimEndBar);
        // End's max is 12000 for this sample, and end starts at 10000, the ten second cap.
        assertEquals(12000, end.getMax());
        assertEquals(10000, end.getProgress());
        start.setProgress(1500);
        // 1500 lies between the key frames at 1000 and 2000 and snaps down to 1000.
        assertEquals(1000, start.getProgress());
        end.setProgress(12000);
        // End 12000 minus the 10000 cap pushes start up to 2000. Start 0 then pulls end back to
        // 10000, and end 0 leaves start at 0.
        assertEquals(2000, start.getProgress());
        start.setProgress(0);
        assertEquals(10000, end.getProgress());
        end.setProgress(0);
        assertEquals(0, start.getProgress());
    }

    @Test
    public void notAnMp4ShowsTheErrorAndCancelLeaves_neitherWritesAFile() throws Exception {
        HomeScreensTest.home();
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        // These are text bytes under an .mp4 name. The error toast shows at open, and again once
        // the failed save reports back from its thread.
        Files.write(text.toPath(), "not a video".getBytes());
        TrimmerActivity trimmer = trimmer(text.getPath());
        String error = trimmer.getString(R.string.trim_error_video);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        trimmer.findViewById(R.id.trimSave).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        TrimmerActivity cancelled = trimmer(sample().getPath());
        cancelled.findViewById(R.id.trimCancel).performClick();
        assertTrue(cancelled.isFinishing());
        // The folder exists and is empty, so neither the failed save nor the cancel wrote a file.
        assertNotNull(new File(AppState.saveDirectory).list());
        assertEquals(0, new File(AppState.saveDirectory).list().length);
    }
}
