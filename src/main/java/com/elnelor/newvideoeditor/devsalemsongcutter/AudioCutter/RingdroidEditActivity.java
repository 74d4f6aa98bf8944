package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.AppState;
import com.elnelor.newvideoeditor.devsalemsongcutter.R;

import java.io.File;
import java.io.IOException;

/**
 * Sound editor: a start and an end marker over a track that spans the sound file given in the
 * "filename" extra; Save writes the part between them to a new file in the sound folder.
 */
public class RingdroidEditActivity extends Activity implements MarkerListener, View.OnClickListener {

    SoundFile mSoundFile;
    String mTitle;
    MarkerView mStartMarker;
    MarkerView mEndMarker;
    TextView mStartText;
    TextView mEndText;
    // The track's span in pixels; marker positions run from 0 to it.
    int mWidth;
    int mStartPos;
    int mEndPos;
    // Raw X where the current drag began and the marker positions at that moment.
    float mTouchStart;
    int mTouchInitialStart;
    int mTouchInitialEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "filename" extra must be set; without it new File throws before any read is tried.
        File file = new File(getIntent().getStringExtra("filename"));
        try {
            mSoundFile = SoundFile.open(file);
        } catch (IOException e) {
            Toast.makeText(this, R.string.editor_read_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        String name = file.getName();
        // The text before the last dot, so "song.mp3" gives "song". A name with no dot, or whose
        // only dot is the first character, is kept whole.
        mTitle = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        setTitle(mTitle);
        setContentView(R.layout.activity_sound_editor);

        mStartMarker = (MarkerView) findViewById(R.id.editor_start_marker);
        mEndMarker = (MarkerView) findViewById(R.id.editor_end_marker);
        mStartText = (TextView) findViewById(R.id.editor_start_time);
        mEndText = (TextView) findViewById(R.id.editor_end_time);
        mStartMarker.setListener(this);
        mEndMarker.setListener(this);
        findViewById(R.id.editor_save).setOnClickListener(this);

        // The track runs from half a marker in from the left to half a marker in from the right,
        // so a marker at position p (its left edge at p) is centred over the track's pixel p.
        int markerWidth = mStartMarker.getDrawable().getIntrinsicWidth();
        // Example: a 1080 px screen and a 60 px marker give a 1020 px track with a 30 px left
        // margin.
        mWidth = getResources().getDisplayMetrics().widthPixels - markerWidth;
        View track = findViewById(R.id.editor_track);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) track.getLayoutParams();
        params.width = mWidth;
        params.leftMargin = markerWidth / 2;
        track.setLayoutParams(params);

        mStartPos = 0;
        mEndPos = mWidth;
        updateMarkers();
    }

    double seconds(int pos) {
        // Linear in the position, and computed in double because getSeconds is double. Example:
        // pos 510 on a 1020 px track of a 180 s sound gives 90 s.
        return pos * mSoundFile.getSeconds() / mWidth;
    }

    void updateMarkers() {
        mStartMarker.setTranslationX(mStartPos);
        mEndMarker.setTranslationX(mEndPos);
        mStartText.setText(getString(R.string.editor_time, seconds(mStartPos)));
        mEndText.setText(getString(R.string.editor_time, seconds(mEndPos)));
    }

    // The start stays between 0 and the end, the end between the start and the track's end.
    void moveMarker(MarkerView marker, int pos) {
        // Markers are told apart by identity, since both are the same view class.
        if (marker == mStartMarker)
            mStartPos = Math.max(0, Math.min(pos, mEndPos));
        else
            mEndPos = Math.min(mWidth, Math.max(pos, mStartPos));
        updateMarkers();
    }

    @Override
    public void markerFocus(MarkerView marker) {
        // Nothing to show: the focused marker is the one the D-pad moves.
    }

    @Override
    public void markerLeft(MarkerView marker, int step) {
        // The step may overshoot the track or the other marker; moveMarker clamps the result.
        moveMarker(marker, (marker == mStartMarker ? mStartPos : mEndPos) - step);
    }

    @Override
    public void markerRight(MarkerView marker, int step) {
        moveMarker(marker, (marker == mStartMarker ? mStartPos : mEndPos) + step);
    }

    @Override
    public void markerKeyUp() {
    }

    @Override
    public void markerTouchStart(float x) {
        mTouchStart = x;
        mTouchInitialStart = mStartPos;
        mTouchInitialEnd = mEndPos;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        // Moves are measured from the drag's start, not from the last move. The truncation to int
        // therefore never adds up, and a marker that was held back by the clamp catches up when
        // the finger comes back.
        int delta = (int) (x - mTouchStart);
        moveMarker(marker, (marker == mStartMarker ? mTouchInitialStart : mTouchInitialEnd) + delta);
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
    }

    // Save: the cut goes to the sound folder as <title>_cut<ext>, or _cut2, _cut3... if taken.
    @Override
    public void onClick(View v) {
        String ext = mSoundFile.getExtension();
        new File(AppState.directory).mkdirs();
        File out = new File(AppState.directory + mTitle + "_cut" + ext);
        // Example: if "song_cut.mp3" exists, the name tried next is "song_cut2.mp3", then
        // "song_cut3.mp3".
        for (int i = 2; out.exists(); i++)
            out = new File(AppState.directory + mTitle + "_cut" + i + ext);
        try {
            // Positions become seconds only here, so the cut uses the same mapping as the times
            // shown on screen.
            mSoundFile.cut(seconds(mStartPos), seconds(mEndPos), out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.editor_write_error, Toast.LENGTH_LONG).show();
            return;
        }

        // The media store row is what the collection lists.
        String name = out.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, out.getAbsolutePath());
        // The name without the extension, for example "song_cut2".
        values.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.length() - ext.length()));
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mSoundFile.getMimeType());
        // In milliseconds, for example (90 s - 30 s) * 1000 = 60000.
        values.put(MediaStore.Audio.Media.DURATION, (long) ((seconds(mEndPos) - seconds(mStartPos)) * 1000));
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        Toast.makeText(this, getString(R.string.editor_saved, name), Toast.LENGTH_LONG).show();
        finish();
    }
}
