/*
 * Robolectric tests of the sound editor. Each test opens a file through the "filename" extra,
 * moves the start and end markers with touch drags and D-pad keys, and saves with the save button
 * into AppState.directory, which setUp points at a temporary folder. The MP3 test checks the cut's
 * length, its MediaStore row, the toast, the closing of the screen, and that the encoder header
 * frame is left out. The WAV test checks the cut to the exact sample frame and that a second save
 * gets a new name. Marker limits and an unreadable file are also checked.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.MediaStoreProvider;
import com.elnelor.newvideoeditor.devsalemsongcutter.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class SoundEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Every saved cut lands in this per-test folder, where the tests read it back by name.
        AppState.directory = tmp.getRoot() + "/sounds/";
    }

    /**
     * Starts the editor with the file's absolute path in the "filename" extra and takes it through
     * setup.
     */
    private RingdroidEditActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingdroidEditActivity.class)
                .putExtra("filename", file.getAbsolutePath());
        return Robolectric.buildActivity(RingdroidEditActivity.class, intent).setup().get();
    }

    /**
     * One gesture on a marker: down at x=from, then move and up at x=to, all at y=10. The tests
     * treat the difference between the two as the marker's move in pixels.
     */
    private static void drag(MarkerView marker, float from, float to) {
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, to, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private static void press(MarkerView marker, int keyCode) {
        marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    // 4 s of 16-bit stereo at 8 kHz; each sample frame holds its own index.
    private File wav() throws Exception {
        // Header fields in order: RIFF size (36 plus the data), a 16-byte "fmt " chunk, PCM format
        // 1, 2 channels, 8000 Hz, 32000 bytes per second, 4 bytes per frame, 16 bits, then 128000
        // data bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + 32000 * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 32000 * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(8000).putInt(32000)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(32000 * 4);
        // Left holds i and right holds -i; i stays below 32768, so the short cast keeps the value.
        for (int i = 0; i < 32000; i++)
            b.putShort((short) i).putShort((short) -i);
        File file = tmp.newFile("tone.wav");
        Files.write(file.toPath(), b.array());
        return file;
    }

    @Test
    public void cutsMp3BetweenMarkersMovedByTouchAndDpadIntoSoundFolder() throws Exception {
        MediaStoreProvider.install();
        File mp3 = tmp.newFile("sample.mp3");
        try (InputStream in = getClass().getResourceAsStream("/sample.mp3")) {
            Files.copy(in, mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        RingdroidEditActivity editor = open(mp3);
        // Seconds per marker pixel; its inverse, rounded, is the number of pixels that make one
        // second.
        double perPixel = SoundFile.open(mp3).getSeconds() / editor.mWidth;
        int oneSecond = (int) Math.round(1 / perPixel);

        // Moves the start from 0 to one second.
        drag(editor.mStartMarker, 50, 50 + oneSecond);
        // The end begins at mWidth, so this drag leaves it 3 pixels short of two seconds. The
        // assertion expects the three D-pad presses to close that gap one pixel each.
        drag(editor.mEndMarker, 300, 300 - (editor.mWidth - 2 * oneSecond) - 3);
        for (int i = 0; i < 3; i++)
            press(editor.mEndMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2 * oneSecond, editor.mEndPos);
        editor.findViewById(R.id.editor_save).performClick();

        File out = new File(AppState.directory, "sample_cut.mp3");
        // Markers at 1 s and 2 s give a cut of one second, within 30 ms.
        assertEquals(1.0, SoundFile.open(out).getSeconds(), 0.03);
        // The saved file must also be listed in the audio MediaStore, with its base name as the
        // title and the MP3 MIME type.
        try (Cursor c = editor.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { "title", "mime_type" }, "_data = ?",
                new String[] { out.getAbsolutePath() }, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("sample_cut", c.getString(0));
            assertEquals("audio/mpeg", c.getString(1));
        }
        assertEquals("Saved as sample_cut.mp3", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());

        // The sample's first frame is the encoder's Info header: not shown as sound, not copied.
        editor = open(mp3);
        assertEquals("4.08 s", editor.mEndText.getText().toString());
        drag(editor.mEndMarker, 300, 300 - editor.mWidth / 2);
        editor.findViewById(R.id.editor_save).performClick();
        // ISO-8859-1 maps each byte to one char, so contains() searches the raw bytes for the
        // header tags.
        String fromStart = new String(Files.readAllBytes(
                new File(AppState.directory, "sample_cut2.mp3").toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(fromStart.contains("Info") || fromStart.contains("Xing"));
    }

    @Test
    public void wavCutIsExactToTheSampleAndDoesNotOverwrite() throws Exception {
        MediaStoreProvider.install();
        File wav = wav();
        // Two saves from the same source must give two files, the second with a "2" suffix.
        for (String name : new String[] { "tone_cut.wav", "tone_cut2.wav" }) {
            RingdroidEditActivity editor = open(wav);
            // A quarter of the width is one second of the 4-second file, so the start frame should
            // be near 8000.
            drag(editor.mStartMarker, 0, editor.mWidth / 4);
            drag(editor.mEndMarker, 0, -editor.mWidth / 3);
            editor.findViewById(R.id.editor_save).performClick();

            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(
                    new File(AppState.directory, name).toPath())).order(ByteOrder.LITTLE_ENDIAN);
            // Marker positions are turned back into frame indices with the editor's own
            // conversion, so the byte checks below can be exact.
            long start = Math.round(editor.seconds(editor.mStartPos) * 8000);
            long end = Math.round(editor.seconds(editor.mEndPos) * 8000);
            assertEquals(8000, start, 30);
            // Offsets 40, 4 and 24 hold the data size, the RIFF size and the sample rate; each
            // frame is 4 bytes.
            assertEquals((end - start) * 4, b.getInt(40));
            assertEquals(b.capacity() - 8, b.getInt(4));
            assertEquals(44 + (end - start) * 4, b.capacity());
            assertEquals(8000, b.getInt(24));
            // Because each frame holds its own index, the first left sample shows where the cut
            // began. The last right sample, -(end - 1), shows that the end frame is excluded.
            assertEquals(start, b.getShort(44));
            assertEquals(-(end - 1), b.getShort(b.capacity() - 2));
        }
    }

    @Test
    public void markersStayWithinTrackAndNeverCross() throws Exception {
        RingdroidEditActivity editor = open(wav());
        // Pressing outward at the edges must not move either marker past 0 or mWidth.
        press(editor.mStartMarker, KeyEvent.KEYCODE_DPAD_LEFT);
        press(editor.mEndMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, editor.mStartPos);
        assertEquals(editor.mWidth, editor.mEndPos);

        // The start goes to 100; dragging the end 500 pixels left stops it at the start.
        drag(editor.mStartMarker, 10, 110);
        drag(editor.mEndMarker, 500, 0);
        assertEquals(100, editor.mEndPos);
        // The start cannot pass the end either.
        press(editor.mStartMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(100, editor.mStartPos);
        // Overshooting drags are clamped to the track edges.
        drag(editor.mStartMarker, 300, -900);
        drag(editor.mEndMarker, 0, 5000);
        assertEquals(0, editor.mStartPos);
        assertEquals(editor.mWidth, editor.mEndPos);
    }

    @Test
    public void fileThatIsNoSoundShowsMessageAndCloses() throws Exception {
        File text = tmp.newFile("notes.mp3");
        // Plain text under an .mp3 name must fail to decode, show the read-error toast and close
        // the editor.
        Files.write(text.toPath(), "just some text, not a sound".getBytes());
        RingdroidEditActivity editor = open(text);
        assertEquals(editor.getString(R.string.editor_read_error), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }
}
