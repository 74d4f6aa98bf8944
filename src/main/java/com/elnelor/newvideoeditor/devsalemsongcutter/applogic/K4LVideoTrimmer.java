package com.elnelor.newvideoeditor.devsalemsongcutter.applogic;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnelor.newvideoeditor.devsalemsongcutter.R;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners.OnK4LVideoListener;
import com.elnelor.newvideoeditor.devsalemsongcutter.applogic.listeners.OnTrimVideoListener;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shows a video with a start and an end bar (in milliseconds) and saves the part between them
 * as a new MP4 without re-encoding.
 */
public class K4LVideoTrimmer extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    // Set by cancelTrimming; a running TrimTask checks it between its steps.
    static volatile boolean trimCancelled;

    /**
     * TrimTask posts its result here so that the listeners run on the main thread, as the listener
     * interfaces promise.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    OnTrimVideoListener trimListener;
    OnK4LVideoListener videoListener;

    private final VideoView videoView;
    private final TextView infoText;
    private final SeekBar startBar;
    private final SeekBar endBar;
    private String videoPath;
    private String destinationPath;
    /**
     * In ms. onProgressChanged keeps the end bar at most this far after the start bar.
     */
    private int maxDurationMs;
    // Times of the video's key frames in ms; null when every frame is one.
    private long[] keyFramesMs;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        videoView = (VideoView) findViewById(R.id.trimVideoView);
        infoText = (TextView) findViewById(R.id.trimInfo);
        startBar = (SeekBar) findViewById(R.id.trimStartBar);
        endBar = (SeekBar) findViewById(R.id.trimEndBar);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.trimSave).setOnClickListener(this);
        findViewById(R.id.trimCancel).setOnClickListener(this);
    }

    /** Stops a running trim; it then saves nothing and calls no listener. */
    public static void cancelTrimming() {
        trimCancelled = true;
    }

    public void setMaxDuration(int seconds) {
        // setVideoURI reads this for the first end position, so call this first. E.g. 30 s gives
        // 30000 ms.
        maxDurationMs = seconds * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    /** The folder the trimmed file goes to, ending with "/". */
    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Loads a video given by its file path; its length and key frames are read with mp4parser. */
    public void setVideoURI(Uri uri) {
        // readMovie and TrimTask open the Uri's path as a file.
        videoPath = uri.getPath();
        videoView.setVideoURI(uri);
        long durationMs = 0;
        try {
            Movie movie = readMovie(videoPath);
            for (Track track : movie.getTracks()) {
                // The longest track's length in ms. E.g. 900000 units at timescale 90000 give
                // 10000 ms. Multiplying before dividing keeps the fraction of a second.
                durationMs = Math.max(durationMs,
                        track.getDuration() * 1000 / track.getTrackMetaData().getTimescale());
                // Only the video track's sync samples limit where the start bar may stop.
                if ("vide".equals(track.getHandler()) && track.getSyncSamples() != null) {
                    keyFramesMs = keyFrameTimes(track);
                }
            }
            // The tracks are needed only for their timing, so they are closed before the bars are
            // set up.
            for (Track track : movie.getTracks()) {
                track.close();
            }
            // A file with no tracks is reported the same way as a read error.
            if (movie.getTracks().isEmpty()) {
                throw new IOException("no tracks");
            }
        } catch (IOException | RuntimeException e) {
            // On a failure the bars use whatever durationMs had reached, which is 0 if nothing was
            // read.
            videoListener.onTrimError(getContext().getString(R.string.trim_error_video));
        }
        // One step of progress is 1 ms.
        startBar.setMax((int) durationMs);
        endBar.setMax((int) durationMs);
        startBar.setProgress(0);
        // The end starts at the video's end or at the maximum length, whichever is earlier.
        endBar.setProgress((int) Math.min(durationMs, maxDurationMs));
        showInformation();
    }

    /**
     * Reads an MP4's tracks. A file whose first box is not "ftyp" is refused before mp4parser
     * reads it, since a foreign file's first bytes taken as a box size can ask for gigabytes.
     */
    static Movie readMovie(String path) throws IOException {
        // A box header is a 4-byte size followed by a 4-byte type. The first box's type must be
        // "ftyp".
        byte[] head = new byte[8];
        DataInputStream in = new DataInputStream(new FileInputStream(path));
        try {
            // readFully throws EOFException, an IOException, for files shorter than 8 bytes.
            // Callers treat that as an unreadable video.
            in.readFully(head);
        } finally {
            in.close();
        }
        if (!"ftyp".equals(new String(head, 4, 4, "US-ASCII"))) {
            throw new IOException("not an MP4 file");
        }
        return MovieCreator.build(path);
    }

    // Sample numbers in getSyncSamples() start at 1.
    private static long[] keyFrameTimes(Track track) {
        // Walks the samples once, adding up durations. When sample i+1 is the next sync sample,
        // its start time is recorded. E.g. 3000-unit samples at timescale 90000 with sync samples
        // {1, 31} give 0 ms and 1000 ms.
        long[] syncSamples = track.getSyncSamples();
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        long[] times = new long[syncSamples.length];
        long time = 0;
        int k = 0;
        for (int i = 0; i < durations.length && k < times.length; i++) {
            if (syncSamples[k] == i + 1) {
                times[k++] = time * 1000 / timescale;
            }
            time += durations[i];
        }
        // The result is shorter than syncSamples only when some sync numbers exceed the sample
        // count.
        return Arrays.copyOf(times, k);
    }

    /** The key frame at or before ms, or at or after it; ms itself when every frame is one. */
    private int keyFrame(int ms, boolean after) {
        if (keyFramesMs == null || keyFramesMs.length == 0) {
            return ms;
        }
        // keyFramesMs ascends, as keyFrameTimes builds it. With no key frame at or before ms, the
        // first one is used. With none at or after, the last one is used.
        long found = after ? keyFramesMs[keyFramesMs.length - 1] : keyFramesMs[0];
        for (long time : keyFramesMs) {
            if (after && time >= ms) {
                return (int) time;
            }
            if (!after && time <= ms) {
                found = time;
            }
        }
        return (int) found;
    }

    private void showInformation() {
        int start = startBar.getProgress();
        int end = endBar.getProgress();
        infoText.setText(getContext().getString(R.string.trim_info,
                start / 1000f, end / 1000f, (end - start) / 1000f));
    }

    // A video track can only be cut at a key frame, so the start snaps to one. The end stays at
    // or after the start and at most the maximum after it.
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (bar == startBar) {
            int snapped = keyFrame(progress, false);
            // setProgress with the snapped value calls this method again. That call does the rest,
            // so this one stops here.
            if (snapped != progress) {
                startBar.setProgress(snapped);
                return;
            }
            if (endBar.getProgress() < progress) {
                // This re-enters with bar == endBar, where the start already fits.
                endBar.setProgress(progress);
            } else if (endBar.getProgress() - progress > maxDurationMs) {
                endBar.setProgress(progress + maxDurationMs);
            }
        } else if (startBar.getProgress() > progress) {
            // The end was dragged before the start. The start moves to the key frame at or before
            // the end, so it stays at or before it.
            startBar.setProgress(keyFrame(progress, false));
        } else if (progress - startBar.getProgress() > maxDurationMs) {
            // Rounding up to a key frame keeps the span within the maximum. E.g. max 10000, end
            // 25000 and a key frame every 2000 give start 16000.
            startBar.setProgress(keyFrame(progress - maxDurationMs, true));
        }
        // The preview shows the frame at whichever bar moved.
        videoView.seekTo(progress);
        showInformation();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.trimSave) {
            // The flag is static, so it is cleared first; otherwise an earlier cancel would stop
            // this trim.
            trimCancelled = false;
            trimListener.onTrimStarted();
            // The bar positions are read here on the main thread and passed by value to the
            // worker.
            new Thread(new TrimTask(this, videoPath, destinationPath,
                    startBar.getProgress(), endBar.getProgress())).start();
        } else {
            // The cancel button only tells the listener. It does not set trimCancelled.
            trimListener.onTrimCancelled();
        }
    }
}
