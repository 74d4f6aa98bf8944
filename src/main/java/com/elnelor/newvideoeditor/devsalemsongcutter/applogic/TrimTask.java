/*
 * Cuts a saved MP4 between two bar times on a worker thread and reports back on the main thread.
 * Each track is cropped from its first sample at or after startMs to its first sample at or after
 * endMs. The result is built, written to a new file and sent to TrimResult through the trimmer's
 * main handler. The static trimCancelled flag is set by cancelTrimming and cleared by the save
 * click; it is checked before the file is created and after it is written, and a cancelled run
 * posts nothing.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.applogic;

import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.elnelor.newvideoeditor.devsalemsongcutter.R;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Cuts the samples between two times (in ms) of every track into a new MP4, off the UI thread,
 * and hands the outcome to the main thread.
 */
final class TrimTask implements Runnable {

    TrimTask(K4LVideoTrimmer trimmer, String videoPath, String destinationPath, long startMs, long endMs) {
        super();
        this.trimmer = trimmer;
        this.videoPath = videoPath;
        this.destinationPath = destinationPath;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        // destinationPath is joined without a separator, so it must end with "/"; the name takes
        // the current time in ms.
        File file = new File(destinationPath + "Video_" + System.currentTimeMillis() + ".mp4");
        TrimResult result;
        try {
            Movie movie = K4LVideoTrimmer.readMovie(videoPath);
            List<Track> tracks = movie.getTracks();
            Movie cut = new Movie();
            for (Track track : tracks) {
                cut.addTrack(new CroppedTrack(track, firstSampleAt(track, startMs), firstSampleAt(track, endMs)));
            }
            Container container = new DefaultMp4Builder().build(cut);
            // A cancel during cropping or building returns here before any file exists, so nothing
            // is deleted and no listener hears of it.
            if (K4LVideoTrimmer.trimCancelled) {
                return;
            }
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                container.writeContainer(out.getChannel());
            } finally {
                // Closing happens in finally, so the stream and tracks are closed even when
                // writing throws.
                out.close();
                for (Track track : tracks) {
                    track.close();
                }
            }
            // A cancel that arrived during writing leaves a written file, which is removed.
            if (K4LVideoTrimmer.trimCancelled) {
                file.delete();
                return;
            }
            result = new TrimResult(trimmer, Uri.fromFile(file), null);
        } catch (IOException | RuntimeException e) {
            // Deletes any partly written file; the message is the same one used when a video fails
            // to load.
            file.delete();
            result = new TrimResult(trimmer, null, trimmer.getContext().getString(R.string.trim_error_video));
        }
        // TrimResult calls onTrimSuccess or onTrimError on the UI thread, then onTrimFinished.
        trimmer.mainHandler.post(result);
    }

    /** Index of the first sample that starts at or after ms, or the sample count. */
    private static long firstSampleAt(Track track, long ms) {
        long[] durations = track.getSampleDurations();
        long timescale = track.getTrackMetaData().getTimescale();
        long time = 0;
        // Example: with timescale 90000 and every sample 3000 ticks long, sample 3 starts at 9000
        // ticks, which is 100 ms. So ms 100 gives 3, and ms 101 gives 4, whose sample starts at
        // 133 ms.
        for (int i = 0; i < durations.length; i++) {
            // Same rounding as the key frame times the start bar snaps to.
            if (time * 1000 / timescale >= ms) {
                return i;
            }
            time += durations[i];
        }
        // An end bar at the full length lies past every sample start, so the crop runs through the
        // last sample.
        return durations.length;
    }

    final K4LVideoTrimmer trimmer;
    final String videoPath;
    final String destinationPath;
    final long startMs;
    final long endMs;
}
