// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// what a media file holds: its length and its video picture size and rotation. Pictures are read
// with BitmapFactory and last NvsAVFileInfo.STILL_IMAGE_DURATION; audio and video are read with
// MediaMetadataRetriever. Paths starting with "assets:/" name files in the app's assets, and
// "content://" uris (a picked video) are read through the app's ContentResolver. A camera
// recording of this stand-in (which has no encoder) is a small text file that gives the take's
// length and picture size.
package com.meicam.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class NvsAVFileInfo {
    static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    static final int AV_FILE_TYPE_IMAGE = 2;

    /** How long a picture lasts as a clip, in microseconds. */
    static final long STILL_IMAGE_DURATION = 4_000_000L;

    static final String ASSETS_PREFIX = "assets:/";
    static final String CONTENT_PREFIX = "content://";

    /** First line of a recording written by NvsStreamingContext; the next holds duration, width and height. */
    static final String RECORDING_HEADER = "NvsCaptureRecording";

    private final int type;
    private final long duration;
    private final NvsSize dimension;
    private final int rotation;

    private NvsAVFileInfo(int type, long duration, NvsSize dimension, int rotation) {
        this.type = type;
        this.duration = duration;
        this.dimension = dimension;
        this.rotation = rotation;
    }

    /** Length in microseconds. */
    public long getDuration() {
        return duration;
    }

    /** Picture size of the video stream (0 x 0 when the file has no picture). */
    public NvsSize getVideoStreamDimension(int streamIndex) {
        return new NvsSize(dimension.width, dimension.height);
    }

    /** Rotation of the video stream in quarter turns (see NvsVideoStreamInfo). */
    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }

    /** Reads a file's info, or returns null when the file is missing or holds no media. */
    static NvsAVFileInfo read(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        boolean asset = path.startsWith(ASSETS_PREFIX);
        boolean content = path.startsWith(CONTENT_PREFIX);
        if (!asset && !content && !new File(path).isFile()) {
            return null;
        }
        if (!asset && !content) {
            NvsAVFileInfo recording = readRecording(path);
            if (recording != null) {
                return recording;
            }
        }
        if (looksLikePicture(path)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                return null;
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            return new NvsAVFileInfo(AV_FILE_TYPE_IMAGE, STILL_IMAGE_DURATION,
                    new NvsSize(bounds.outWidth, bounds.outHeight), 0);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (asset) {
                if (context == null) {
                    return null;
                }
                try (AssetFileDescriptor afd = context.getAssets().openFd(path.substring(ASSETS_PREFIX.length()))) {
                    retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                setDataSource(retriever, context, path);
            }
            long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int degrees = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (durationMs <= 0) {
                return null;
            }
            return new NvsAVFileInfo(AV_FILE_TYPE_AUDIOVIDEO, durationMs * 1000, new NvsSize(width, height),
                    ((degrees / 90) % 4 + 4) % 4);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing more to free.
            }
        }
    }

    /** Writes a camera take: its length in microseconds and picture size. */
    static void writeRecording(String path, long duration, int width, int height) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileWriter out = new FileWriter(file)) {
            out.write(RECORDING_HEADER + "\n" + duration + " " + width + " " + height + "\n");
        }
    }

    private static NvsAVFileInfo readRecording(String path) {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            if (!RECORDING_HEADER.equals(in.readLine())) {
                return null;
            }
            String[] values = in.readLine().trim().split(" ");
            return new NvsAVFileInfo(AV_FILE_TYPE_AUDIOVIDEO, Long.parseLong(values[0]),
                    new NvsSize(Integer.parseInt(values[1]), Integer.parseInt(values[2])), 0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static InputStream open(Context context, String path) throws IOException {
        if (path.startsWith(ASSETS_PREFIX)) {
            if (context == null) {
                throw new IOException("no context to read " + path);
            }
            return context.getAssets().open(path.substring(ASSETS_PREFIX.length()));
        }
        return path.startsWith(CONTENT_PREFIX) ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path);
    }

    /** Points the retriever at a file, or at a "content://" uri through the app's ContentResolver. */
    static void setDataSource(MediaMetadataRetriever retriever, Context context, String path) {
        if (path.startsWith(CONTENT_PREFIX)) {
            retriever.setDataSource(context, Uri.parse(path));
        } else {
            retriever.setDataSource(path);
        }
    }

    /** Whether the file (or "assets:/" asset) exists and can be opened. */
    static boolean readable(Context context, String path) {
        if (path == null) {
            return false;
        }
        if (!path.startsWith(ASSETS_PREFIX)) {
            return new File(path).canRead();
        }
        try {
            open(context, path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static boolean looksLikePicture(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".bmp") || lower.endsWith(".gif")
                || lower.endsWith(".heic");
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
