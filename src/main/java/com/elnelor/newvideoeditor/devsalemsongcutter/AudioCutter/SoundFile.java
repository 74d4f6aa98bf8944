package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An MP3 (MPEG audio Layer III frames, after an optional ID3v2 tag) or a PCM WAV file: its length
 * and a cut of it into a new file of the same kind, without re-encoding.
 */
public class SoundFile {
    // Layer III bitrates in kbit/s by bitrate index: MPEG1, then MPEG2 and 2.5.
    private static final int[] BITRATES_V1 =
            { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
    private static final int[] BITRATES_V2 =
            { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
    /**
     * The MPEG1 rates. MPEG2 halves them and MPEG2.5 quarters them.
     */
    private static final int[] SAMPLE_RATES_V1 = { 44100, 48000, 32000 };

    private final File mFile;
    private final boolean mWav;
    private int mSampleRate;
    private long mNumSamples;
    // MP3: byte offset of every frame, then the end of the last one; samples in each frame.
    private int[] mFrameOffsets;
    private int mNumFrames;
    private int mSamplesPerFrame;
    // WAV: the whole fmt chunk, the data chunk's offset and the bytes of one sample frame.
    private byte[] mFmtChunk;
    private long mDataOffset;
    private int mBlockAlign;

    private SoundFile(File file, boolean wav) {
        mFile = file;
        mWav = wav;
    }

    /**
     * Reads the file's frame headers or RIFF header; IOException if it is neither MP3 nor WAV.
     */
    public static SoundFile open(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            int n = in.read(head);
            // A file shorter than 12 bytes is never taken as WAV and goes to the MP3 path without
            // an ID3 tag.
            if (n == 12 && tag(head, 0).equals("RIFF") && tag(head, 8).equals("WAVE")) {
                SoundFile sound = new SoundFile(file, true);
                sound.readWav(in);
                return sound;
            }
            SoundFile sound = new SoundFile(file, false);
            sound.readMp3(in, n == 12 && tag(head, 0).startsWith("ID3") ? head : null);
            return sound;
        }
    }

    private void readWav(RandomAccessFile in) throws IOException {
        long pos = 12;
        byte[] chunk = new byte[8];
        // Both chunks must be found. If either is missing, the reads pass the end of the file and
        // readFully throws EOFException, which is an IOException.
        while (mFmtChunk == null || mDataOffset == 0) {
            in.seek(pos);
            in.readFully(chunk);
            long size = le(chunk, 4, 4);
            if (tag(chunk, 0).equals("fmt ")) {
                mFmtChunk = new byte[(int) size];
                in.readFully(mFmtChunk);
            } else if (tag(chunk, 0).equals("data")) {
                mDataOffset = pos + 8;
                // Until the division below, this holds a count of bytes, not samples.
                mNumSamples = size;
            }
            // Chunks are padded to an even length.
            pos += 8 + size + (size & 1);
        }
        // Format 1 is PCM; 0xFFFE (extensible) also holds PCM samples.
        int format = (int) le(mFmtChunk, 0, 2);
        if (format != 1 && format != 0xFFFE)
            throw new IOException("Not PCM: " + format);
        mSampleRate = (int) le(mFmtChunk, 4, 4);
        // Bytes per sample frame. For example 16-bit stereo is 4, so 1,764,000 data bytes give
        // 441,000 frames, which is 10 s at 44100 Hz.
        mBlockAlign = (int) le(mFmtChunk, 12, 2);
        mNumSamples /= mBlockAlign;
    }

    private void readMp3(RandomAccessFile in, byte[] id3) throws IOException {
        int pos = 0;
        if (id3 != null) {
            // Syncsafe size: 7 bits a byte; a footer adds 10 more bytes.
            int size = (id3[6] << 21) | (id3[7] << 14) | (id3[8] << 7) | id3[9];
            pos = 10 + size + ((id3[5] & 0x10) != 0 ? 10 : 0);
        }
        int first = pos;
        mFrameOffsets = new int[256];
        byte[] h = new byte[4];
        while (pos + 4 <= in.length()) {
            in.seek(pos);
            in.readFully(h);
            int frameSize = frameSize(h);
            // Anything else (an ID3v1 tag, trailing bytes) ends the frames.
            if (frameSize == 0 || pos + frameSize > in.length())
                break;
            // The encoder's Xing or Info header frame holds no sound: neither counted nor cut.
            if (pos == first && infoFrame(in, pos, h)) {
                pos += frameSize;
                continue;
            }
            // One slot always stays free for the end offset written after the loop; the array
            // doubles when only that slot is left.
            if (mNumFrames + 1 == mFrameOffsets.length)
                mFrameOffsets = Arrays.copyOf(mFrameOffsets, mFrameOffsets.length * 2);
            mFrameOffsets[mNumFrames++] = pos;
            pos += frameSize;
        }
        if (mNumFrames == 0)
            throw new IOException("No MP3 frames");
        mFrameOffsets[mNumFrames] = pos;
        // Uses the samples per frame from the last valid header read, so every frame is counted as
        // the same MPEG version.
        mNumSamples = (long) mNumFrames * mSamplesPerFrame;
    }

    // Length in bytes of the Layer III frame with header h, or 0 if h is not one; sets the rate.
    private int frameSize(byte[] h) {
        int version = (h[1] >> 3) & 3;  // 0: MPEG2.5, 2: MPEG2, 3: MPEG1
        int layer = (h[1] >> 1) & 3;    // 1: Layer III
        int bitrateIndex = (h[2] >> 4) & 15;
        int rateIndex = (h[2] >> 2) & 3;
        // Rejects a missing 11-bit sync, the reserved version, any layer but III, the free and bad
        // bitrate indexes, and the reserved rate index.
        if ((h[0] & 0xFF) != 0xFF || (h[1] & 0xE0) != 0xE0 || version == 1 || layer != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3)
            return 0;
        // Example: index 0 is 44100 in MPEG1, 22050 in MPEG2 and 11025 in MPEG2.5.
        int rate = SAMPLE_RATES_V1[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
        mSampleRate = rate;
        mSamplesPerFrame = version == 3 ? 1152 : 576;
        // The division is integer, with the padding bit adding one byte. Example: MPEG1 at 128
        // kbit/s and 44100 Hz is 144 * 128000 / 44100 = 417 bytes, or 418 with padding.
        return mSamplesPerFrame / 8 * bitrate / rate + ((h[2] >> 1) & 1);
    }

    // True if the tag "Xing" or "Info" follows the header h and the side information of its frame.
    private static boolean infoFrame(RandomAccessFile in, int pos, byte[] h) throws IOException {
        boolean mono = ((h[3] >> 6) & 3) == 3;
        // Side info is 32 bytes (17 for mono) in MPEG1 and 17 bytes (9 for mono) otherwise;
        // channel mode 3 is single channel.
        int sideInfo = ((h[1] >> 3) & 3) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
        byte[] tag = new byte[4];
        in.seek(pos + 4 + sideInfo);
        in.readFully(tag);
        return tag(tag, 0).equals("Xing") || tag(tag, 0).equals("Info");
    }

    public double getSeconds() {
        // Example: 1000 MP3 frames * 1152 samples / 44100 Hz is about 26.1 s.
        return (double) mNumSamples / mSampleRate;
    }

    public String getExtension() {
        return mWav ? ".wav" : ".mp3";
    }

    public String getMimeType() {
        return mWav ? "audio/x-wav" : "audio/mpeg";
    }

    /**
     * Writes the part from startSeconds to endSeconds to out: the whole MP3 frames that start in
     * it, or a WAV header and the sample frames between the two sample positions.
     */
    public void cut(double startSeconds, double endSeconds, File out) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(mFile, "r");
                OutputStream os = new FileOutputStream(out)) {
            long from;
            long length;
            if (mWav) {
                long start = Math.round(startSeconds * mSampleRate);
                // The end is clamped to the data, so a rounded-up end cannot read past the last
                // sample frame.
                long end = Math.min(Math.round(endSeconds * mSampleRate), mNumSamples);
                length = (end - start) * mBlockAlign;
                from = mDataOffset + start * mBlockAlign;
                // The header is 12 bytes of RIFF and WAVE, the 8-byte fmt chunk head, the fmt
                // body, and the 8-byte data chunk head. The RIFF size is everything after its
                // first 8 bytes: 20 + fmt + data.
                ByteBuffer header = ByteBuffer.allocate(20 + mFmtChunk.length + 8)
                        .order(ByteOrder.LITTLE_ENDIAN);
                header.put(ascii("RIFF")).putInt((int) (20 + mFmtChunk.length + length))
                        .put(ascii("WAVEfmt ")).putInt(mFmtChunk.length).put(mFmtChunk)
                        .put(ascii("data")).putInt((int) length);
                os.write(header.array());
            } else {
                // Seconds become frame indexes by rounding. Example: 30 s * 44100 / 1152 = 1148.4
                // gives frame 1148.
                int start = (int) Math.round(startSeconds * mSampleRate / mSamplesPerFrame);
                int end = (int) Math.min(Math.round(endSeconds * mSampleRate / mSamplesPerFrame),
                        mNumFrames);
                from = mFrameOffsets[start];
                // end may equal mNumFrames; that slot holds the end of the last frame.
                length = mFrameOffsets[end] - from;
            }
            in.seek(from);
            byte[] buffer = new byte[8192];
            while (length > 0) {
                // read may return fewer bytes than asked; the loop goes on until length bytes are
                // copied.
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
                os.write(buffer, 0, n);
                length -= n;
            }
        }
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static String tag(byte[] b, int at) {
        return new String(b, at, 4, StandardCharsets.US_ASCII);
    }

    private static long le(byte[] b, int at, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--)
            value = (value << 8) | (b[at + i] & 0xFF);
        return value;
    }
}
