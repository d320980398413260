package app.media.meta;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Reads a video file's container metadata once, at construction. A value the file does not carry
 * reads as 0.
 */
public final class VideoMetadataReader {
    private final int bitrate;
    private final long durationMs;
    private final String path;
    private final boolean available;
    private Context context;

    public VideoMetadataReader(Context context, String path) {
        this.path = path;
        this.context = context;
        int readBitrate = 0;
        long readDuration = 0;
        boolean readable = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path != null && path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            readBitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            readDuration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            readable = true;
        } catch (RuntimeException e) {
            // Not a readable video: nothing is known about it.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        bitrate = readBitrate;
        durationMs = readDuration;
        available = readable;
    }

    /** Reads the file at path; a file that cannot be read leaves isAvailable() false. */
    public VideoMetadataReader(String path) {
        this.path = path;
        int readBitrate = 0;
        long readDuration = 0;
        boolean readable = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            readBitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            readDuration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            readable = true;
        } catch (RuntimeException e) {
            // Not a readable video: nothing is known about it.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        bitrate = readBitrate;
        durationMs = readDuration;
        available = readable;
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Bits per second. */
    public int getBitrate() {
        return bitrate;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public boolean isAvailable() {
        return available;
    }

    /** The duration in milliseconds, as text. */
    public String getDuration() {
        return String.valueOf(durationMs);
    }

    /** The frame nearest to timeMs, or null when the file or the frame cannot be read. */
    public Bitmap getFrameAt(long timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path != null && path.startsWith("content://") && context != null) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
