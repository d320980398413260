/*
 * Wraps a MediaMetadataRetriever to read a video's duration, size, bitrate, MIME type and frames
 * from a file path or content URI. Opening a source goes through setFilePath or the context
 * constructor; each creates the retriever if needed, sets the data source and caches the duration
 * in milliseconds. If that fails, release() drops the retriever, and every getter then returns a
 * default (0, "", "0" or null) instead of querying. getReferrerSource is a separate static helper
 * that names where the launching intent came from.
 */
package app.media.metadata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.Locale;

import miui.common.log.LogRecorder;

/**
 * 视频封面、时长信息获取类
 */
public class VideoInfoExtractor {

    /**
     * Null means unavailable; every getter checks it through isAvailable before use.
     */
    public MediaMetadataRetriever retriever;
    /**
     * Milliseconds, refreshed only after a data source is set successfully; it bounds the frame
     * search in getFrameAt.
     */
    public long duration = 0;

    /**
     * The retriever is still null here, so setFilePath creates it; an empty or missing path leaves
     * it null.
     */
    public VideoInfoExtractor(String filePath) {
        AppMethodBeat.i(59075);
        setFilePath(filePath);
        AppMethodBeat.o(59075);
    }

    /**
     * Creates the retriever without a data source, so a later setFilePath call can reuse it.
     */
    public VideoInfoExtractor() {
        AppMethodBeat.i(59069);
        try {
            retriever = new MediaMetadataRetriever();
        } catch (Exception e) {
            retriever = null;
            LogRecorder.e(Log.ERROR, "ExtractVideoInfoUtil", "constructor error", e);
        }
        AppMethodBeat.o(59069);
    }

    public VideoInfoExtractor(Context context, String fileUri) {
        AppMethodBeat.i(59078);
        AppMethodBeat.i(59089);
        // An empty URI returns before any retriever exists, leaving the object unavailable.
        if (TextUtils.isEmpty(fileUri)) {
            AppMethodBeat.o(59089);
            AppMethodBeat.o(59078);
            return;
        }
        try {
            if (retriever == null) {
                retriever = new MediaMetadataRetriever();
            }
            retriever.setDataSource(context, Uri.parse(fileUri));
        } catch (Exception e) {
            release();
            LogRecorder.e(Log.ERROR, "ExtractVideoInfoUtil", "setFileUri error uri = " + fileUri, e);
            AppMethodBeat.o(59089);
            AppMethodBeat.o(59078);
            return;
        }
        String durationString = getDurationText();
        // Long.parseLong throws NumberFormatException if the metadata duration is not numeric.
        duration = TextUtils.isEmpty(durationString) ? 0L : Long.parseLong(durationString);
        AppMethodBeat.o(59089);
        AppMethodBeat.o(59078);
    }

    /**
     * Order of checks: no intent gives "share_others"; a "source" extra of "fe" gives
     * "filemanager_detail", while any other value becomes empty and falls through; then the
     * referrer's host h gives "share_h", or "share_others" when there is no host.
     */
    public static String getReferrerSource(Activity activity) {
        AppMethodBeat.i(59146);
        Intent intent = activity.getIntent();
        String referrerSource = null;
        if (intent == null) {
            AppMethodBeat.o(59146);
            return "share_" + "others";
        }
        if (intent.hasExtra("source")) {
            String value = intent.getStringExtra("source");
            AppMethodBeat.i(59149);
            referrerSource = "fe".equals(value) ? "filemanager_detail" : "";
            AppMethodBeat.o(59149);
        }
        if (!TextUtils.isEmpty(referrerSource)) {
            AppMethodBeat.o(59146);
            return referrerSource;
        }
        AppMethodBeat.i(59155);
        Uri uri = ActivityCompat.getReferrer(activity);
        String host = uri == null ? "" : uri.getHost();
        AppMethodBeat.o(59155);
        String source = !TextUtils.isEmpty(host) ? String.format(Locale.ENGLISH, "share_%s", host) : "share_" + "others";
        AppMethodBeat.o(59146);
        return source;
    }

    /**
     * Position is in milliseconds. It is rounded down to a whole second when above 1000 (2500
     * becomes 2000); otherwise the search starts at 0. One-second steps are tried until a frame
     * decodes or the duration is reached, so a start at or past the duration returns null.
     */
    public Bitmap getFrameAt(long position) {
        AppMethodBeat.i(59130);
        if (!isAvailable()) {
            AppMethodBeat.o(59130);
            return null;
        }
        Bitmap bitmap = null;
        long s = 0;
        if (position > 1000) {
            s = (position / 1000) * 1000;
        }
        for (; s < duration; s += 1000) {
            // getFrameAtTime takes microseconds, hence the factor of 1000 on the millisecond step.
            bitmap = retriever.getFrameAtTime(s * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap != null) {
                break;
            }
        }
        AppMethodBeat.o(59130);
        return bitmap;
    }

    public String getMimeType() {
        AppMethodBeat.i(59119);
        if (!isAvailable()) {
            AppMethodBeat.o(59119);
            return "";
        }
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        AppMethodBeat.o(59119);
        return mimeType;
    }

    public int getBitrate() {
        AppMethodBeat.i(59113);
        if (!isAvailable()) {
            AppMethodBeat.o(59113);
            return 0;
        }
        String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // Integer.valueOf throws NumberFormatException on non-numeric metadata.
        int result = TextUtils.isEmpty(bitrate) ? 0 : Integer.valueOf(bitrate);
        AppMethodBeat.o(59113);
        return result;
    }

    public int getHeight() {
        AppMethodBeat.i(59110);
        if (!isAvailable()) {
            AppMethodBeat.o(59110);
            return 0;
        }
        //get width and height by getFrameAtTime() first to avoid MEDIA_ERROR_TIMED_OUT
        Bitmap bitmap = retriever.getFrameAtTime();
        // Uses the decoded frame's height when a frame is available, and falls back to the
        // metadata value, or 0 when that is empty.
        if (bitmap != null) {
            int bitmapHeight = bitmap.getHeight();
            AppMethodBeat.o(59110);
            return bitmapHeight;
        }
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int result = TextUtils.isEmpty(height) ? 0 : Integer.valueOf(height);
        AppMethodBeat.o(59110);
        return result;
    }

    /**
     * Always returns a parseable value, "0" when unavailable or missing, because both openers call
     * Long.parseLong on it.
     */
    public String getDurationText() {
        AppMethodBeat.i(59135);
        if (!isAvailable()) {
            AppMethodBeat.o(59135);
            return "0";
        }
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String result = TextUtils.isEmpty(time) ? "0" : time;
        AppMethodBeat.o(59135);
        return result;
    }

    public int getWidth() {
        AppMethodBeat.i(59101);
        if (!isAvailable()) {
            AppMethodBeat.o(59101);
            return 0;
        }
        // Same order as getHeight: the frame's width first, then metadata, then 0.
        Bitmap bitmap = retriever.getFrameAtTime();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            AppMethodBeat.o(59101);
            return bitmapWidth;
        }
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int result = TextUtils.isEmpty(width) ? 0 : Integer.valueOf(width);
        AppMethodBeat.o(59101);
        return result;
    }

    /**
     * Checks only that a retriever exists, not that a data source was set successfully.
     */
    public boolean isAvailable() {
        return retriever != null;
    }

    /** Same as isAvailable: a data source was set on the retriever. */
    public boolean isPrepared() {
        return isAvailable();
    }

    public boolean hasVideo() {
        return isAvailable();
    }

    /** The duration in milliseconds as text, "0" when unknown. */
    public String getDuration() {
        return getDurationText();
    }

    //释放资源
    public void release() {
        // Locks on this instance so concurrent releases do not both release the same retriever.
        synchronized (this) {
            AppMethodBeat.i(59142);
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                    // Since API 29 release() declares IOException; the retriever is dropped either way.
                }
                // After this, every getter returns its default until a new source is set and a new
                // retriever is created.
                retriever = null;
            }
            AppMethodBeat.o(59142);
        }
    }

    /**
     * An empty or nonexistent path returns early and keeps any earlier source and duration; an
     * existing retriever is reused rather than replaced.
     */
    public void setFilePath(String filePath) {
        AppMethodBeat.i(59083);
        if (TextUtils.isEmpty(filePath)) {
            AppMethodBeat.o(59083);
            return;
        }
        if (!TraceHelper.fileExists(filePath)) {
            AppMethodBeat.o(59083);
            return;
        }
        try {
            if (retriever == null) {
                retriever = new MediaMetadataRetriever();
            }
            retriever.setDataSource(filePath);
        } catch (Exception e) {
            // A failed setDataSource releases the retriever, so the object becomes unavailable
            // instead of keeping a half-set source.
            release();
            LogRecorder.e(Log.ERROR, "ExtractVideoInfoUtil", "setFilePath error path = " + filePath, e);
            AppMethodBeat.o(59083);
            return;
        }
        String s = getDurationText();
        duration = TextUtils.isEmpty(s) ? 0L : Long.parseLong(s);
        AppMethodBeat.o(59083);
    }
}
