/*
 * Tests the video-side screens around saved clips: MyWork's list of videos in the save folder, and
 * ResultActivity's labels, share, play and confirmed delete. It also covers the trimmer's
 * first-run guide and back confirmation, and the two settings screens that move where trims and
 * sound cuts are saved. copy and saveFolder are shared helpers, and copy also feeds TrimmerTest.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter.RingdroidEditActivity;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Setting;
import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Settingaudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Writes a classpath resource to the given file, creating parent folders first, and returns
     * that file.
     */
    static File copy(String resource, File to) throws Exception {
        to.getParentFile().mkdirs();
        try (InputStream in = VideoScreensTest.class.getResourceAsStream(resource);
             FileOutputStream out = new FileOutputStream(to)) {
            in.transferTo(out);
        }
        return to;
    }

    /** Types a folder into a settings screen opened from a home screen's tile, and saves it. */
    private static Setting saveFolder(android.app.Activity home, Class<? extends Setting> screen, String folder) {
        // HomeScreensTest.tap returns the intent the settings tile starts, and the chosen screen
        // class is built from it.
        Setting setting = Robolectric.buildActivity(screen, HomeScreensTest.tap(home, R.id.frmsetting)).setup().get();
        ((EditText) setting.findViewById(R.id.folder)).setText(folder);
        setting.findViewById(R.id.save).performClick();
        return setting;
    }

    @Test
    public void myWorkListsTheVideosAndOpensTheTappedOne() throws Exception {
        HomeScreen home = HomeScreensTest.home();
        for (String name : new String[]{"a.mp4", "b.mpeg", "notes.txt"}) {
            // AppState.saveDirectory ends in a separator, so a file name can be appended directly.
            new File(AppState.saveDirectory + name).createNewFile();
        }
        MyWork work = Robolectric.buildActivity(MyWork.class, HomeScreensTest.tap(home, R.id.frmmywork)).setup().get();
        ListView list = work.findViewById(R.id.videolistview);
        // Only the two video files are listed, not notes.txt. Their order is not fixed, so the
        // position of b.mpeg is looked up.
        assertEquals(2, list.getAdapter().getCount());
        int position = "b.mpeg".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        shadowOf(list).performItemClick(position);
        assertEquals(AppState.saveDirectory + "b.mpeg",
                shadowOf(work).getNextStartedActivity().getStringExtra("uriPath"));
    }

    @Test
    public void resultShowsTheFileSharesPlaysAndDeletesOnlyAfterYes() throws Exception {
        HomeScreensTest.home();
        File video = new File(AppState.saveDirectory + "clip.mp4");
        video.createNewFile();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("uriPath", video.getPath())).setup().get();
        assertEquals("File Name :clip.mp4", ((TextView) result.findViewById(R.id.finalVideoName)).getText().toString());
        assertEquals("File Saved at :" + AppState.saveDirectory,
                ((TextView) result.findViewById(R.id.filepath)).getText().toString());

        // The share button starts a chooser; the wrapped ACTION_SEND intent carries the file Uri
        // as its stream.
        Intent share = HomeScreensTest.tap(result, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent play = HomeScreensTest.tap(result, R.id.defaultPlay);
        assertEquals("video/mp4", play.getType());
        assertEquals(Uri.fromFile(video), play.getData());
        // With checkActivities on, nothing answers the play intent, so the screen shows the
        // no-player toast instead.
        shadowOf(result.getApplication()).checkActivities(true); // no player app installed
        result.findViewById(R.id.defaultPlay).performClick();
        assertEquals(result.getString(R.string.no_video_player), ShadowToast.getTextOfLatestToast());

        // Delete asks first: no keeps the file, while yes removes it and closes the screen.
        result.findViewById(R.id.btnDelete).performClick();
        SoundListsTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(video.exists());
        result.findViewById(R.id.btnDelete).performClick();
        SoundListsTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(video.exists());
        assertTrue(result.isFinishing());
    }

    @Test
    public void trimmerGuideUntilDontShowAgainAndDiscardAsksFirst() {
        HomeScreensTest.home();
        // The path need not exist; the guide dialog shows as the trimmer opens.
        Intent open = new Intent().putExtra("EXTRA_VIDEO_PATH", "/none.mp4");
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class, open).setup().get();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ((CheckBox) guide.findViewById(R.id.check)).setChecked(true);
        // Ticking the check box before OK marks the guide as not to be shown again.
        guide.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(guide.isShowing());

        // Back asks before discarding: no keeps the trimmer, and yes finishes it.
        trimmer.onBackPressed();
        SoundListsTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(trimmer.isFinishing());
        trimmer.onBackPressed();
        SoundListsTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(trimmer.isFinishing());

        // After the latest dialog is cleared, a second trimmer shows either no dialog or one
        // without the guide's check box.
        ShadowDialog.reset();
        Robolectric.buildActivity(TrimmerActivity.class, open).setup();
        assertTrue(ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.check) == null);
    }

    @Test
    public void newVideoFolderIsWhereTheTrimmerSavesAndMyWorkLooks() throws Exception {
        HomeScreen home = HomeScreensTest.home();
        String before = AppState.saveDirectory;
        // A blank folder is refused with a toast and leaves the save folder unchanged.
        saveFolder(home, Setting.class, "  ");
        assertEquals(before, AppState.saveDirectory);
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // A Clips folder beside the current one; once saved, AppState.saveDirectory holds it with
        // a trailing slash.
        String folder = new File(before).getParent() + "/Clips";
        assertTrue(saveFolder(home, Setting.class, folder).isFinishing());
        assertEquals(folder + "/", AppState.saveDirectory);
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class,
                new Intent().putExtra("EXTRA_VIDEO_PATH", TrimmerTest.sample().getPath())).setup().get();
        // Saves with the bars left at their defaults; only the output folder is checked.
        trimmer.findViewById(R.id.trimSave).performClick();
        TrimmerTest.await(() -> shadowOf(trimmer).peekNextStartedActivity() != null);
        String saved = shadowOf(trimmer).getNextStartedActivity().getStringExtra("uriPath");
        assertEquals(folder, new File(saved).getParent());

        // MyWork now lists from the new folder, with the trimmed clip at index 0.
        MyWork work = Robolectric.buildActivity(MyWork.class, HomeScreensTest.tap(home, R.id.frmmywork)).setup().get();
        assertEquals(new File(saved).getName(),
                ((ListView) work.findViewById(R.id.videolistview)).getAdapter().getItem(0));
    }

    @Test
    public void newSoundFolderIsWhereTheEditorSaves() throws Exception {
        // The audio home is reached through HomeScreensTest.fromStart with the splash's second
        // entry.
        HomeScreenAudio audio = HomeScreensTest.fromStart(R.id.starttwo, HomeScreenAudio.class, 0).get();
        MediaStoreProvider.install();
        // A Tones folder beside AppState.directory becomes the sound save folder.
        String folder = new File(AppState.directory).getParent() + "/Tones";
        saveFolder(audio, Settingaudio.class, folder);
        // The source sound sits in the folder's parent. getCanonicalPath resolves the .. before
        // the path goes to the editor.
        File sound = copy("/sample.mp3", new File(folder + "/../sample.mp3"));
        RingdroidEditActivity editor = Robolectric.buildActivity(RingdroidEditActivity.class,
                new Intent(audio, RingdroidEditActivity.class).putExtra("filename", sound.getCanonicalPath())).setup().get();
        editor.findViewById(R.id.editor_save).performClick();
        // The cut is named from the source's base name plus _cut, so sample.mp3 becomes
        // sample_cut.mp3, and it lands in the chosen folder rather than beside the source.
        assertTrue(new File(folder, "sample_cut.mp3").exists());
    }
}
