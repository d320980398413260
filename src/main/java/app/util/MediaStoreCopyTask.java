/*
 * Registers an existing file with the MediaStore and returns the resulting Uri. A file of type
 * "image/png" goes to the Images collection under Pictures; any other type goes to the Video
 * collection under DCIM. On Android Q and later, it inserts a pending row, streams the file's
 * bytes into it, and then clears the pending flag and the expiry. On older versions, it records
 * the file path instead. Files under the parent of the external cache directory are first copied
 * into the public DCIM folder. The final Uri is given to a media scan, whose listener then
 * broadcasts it.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import miui.common.log.LogRecorder;

/**
 * Registers a file with the MediaStore and returns its Uri. Throws when the file does not exist
 * or when any step throws, since RxJava 2's fromCallable may not be given null.
 */
public final class MediaStoreCopyTask implements Callable {
    public final String path;
    public final String mimeType;

    @Override
    public final Object call() throws Exception {
        String filePath = this.path;
        String type = this.mimeType;
        AppMethodBeat.i(53001);
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(type, "$type");
        NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
        Context context = NewsApplication.ContextHolder.getContext();
        File file = new File(filePath);
        // A missing file fails at once, so the Callable never returns null for it.
        if (!file.exists()) {
            AppMethodBeat.o(53001);
            throw new FileNotFoundException(filePath);
        }
        String name = file.getName();
        String directory = Environment.DIRECTORY_DCIM;
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only the exact string "image/png" switches collections. "image/jpeg", for example, stays
        // with Video and DCIM.
        if (Intrinsics.areEqual(type, "image/png")) {
            String picturesDir = Environment.DIRECTORY_PICTURES;
            Intrinsics.checkNotNullExpressionValue(picturesDir, "DIRECTORY_PICTURES");
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            directory = picturesDir;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", name);
        contentValues.put("_display_name", name);
        contentValues.put("mime_type", type);
        // MediaStore date columns are in seconds. 5250 ms becomes 5, since integer division drops
        // the remainder.
        contentValues.put("date_added", Long.valueOf(currentTimeMillis / 1000));
        contentValues.put("date_modified", Long.valueOf(currentTimeMillis / 1000));
        contentValues.put("_size", Long.valueOf(file.length()));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put("relative_path", directory);
                // The pending row expires one day after now unless it is finished below.
                // is_pending = 1 keeps it hidden from other apps while the bytes are written.
                contentValues.put("date_expires", Long.valueOf((currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000));
                contentValues.put("is_pending", 1);
            } else {
                String absolutePath = NewsApplication.ContextHolder.getContext().getExternalCacheDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getExternalCacheDir(News\u2026            .absolutePath");
                Intrinsics.checkNotNullParameter(absolutePath, "<this>");
                Intrinsics.checkNotNullParameter("/", "delimiter");
                Intrinsics.checkNotNullParameter(absolutePath, "missingDelimiterValue");
                // The path is cut at its last "/" to get the cache directory's parent, so
                // "/a/b/cache" becomes "/a/b". A path with no "/" is left whole.
                int o = absolutePath.lastIndexOf("/");
                if (o != -1) {
                    absolutePath = absolutePath.substring(0, o);
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                // An empty prefix is skipped, because startsWith("") would match every file.
                if (!(absolutePath.length() == 0)) {
                    String fileAbsolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(fileAbsolutePath, "file.absolutePath");
                    // Files inside the app's external cache are copied into the public DCIM folder first
                    if (fileAbsolutePath.startsWith(absolutePath)) {
                        File dcimDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
                        File target = new File(dcimDir, name);
                        // overwrite = true replaces any file of the same name already in DCIM.
                        // 8192 is the buffer size in bytes.
                        kotlin.io.FilesKt.copyTo(file, target, true, 8192);
                        // From here on the DCIM copy, not the original, is the file recorded in
                        // _data and used for the Uri.
                        file = target;
                    }
                }
                contentValues.put("_data", file.getAbsolutePath());
            }
            ContentResolver contentResolver = context.getContentResolver();
            Ref.ObjectRef uriRef = new Ref.ObjectRef<>();
            // insert may return null. On Q and later, a null result skips the streaming branch and
            // falls through to the path-based Uri below.
            Uri insertedUri = contentResolver.insert(contentUri, contentValues);
            uriRef.element = insertedUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insertedUri != null) {
                OutputStream openOutputStream = contentResolver.openOutputStream(insertedUri);
                // With no output stream, the inserted Uri is returned as it is. The row stays
                // pending and no scan runs.
                if (openOutputStream == null) {
                    Uri noStreamUri = (Uri) uriRef.element;
                    AppMethodBeat.o(53001);
                    return noStreamUri;

                } else if (!copyStream(new FileInputStream(file), openOutputStream)) {
                    Uri failedCopyUri = (Uri) uriRef.element;
                    AppMethodBeat.o(53001);
                    return failedCopyUri;

                } else {
                    // The values are cleared so the update writes only the pending flag and the
                    // expiry.
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentValues.putNull("date_expires");
                    contentResolver.update((Uri) uriRef.element, contentValues, null, null);
                }
            } else {
                // Used before Q, or on Q and later when insert returned null. The Uri is parsed
                // from a bare file path, so it has no scheme.
                uriRef.element = Uri.parse(file.getAbsolutePath());
            }
            // The scan gets the Uri's string form. MediaScanBroadcaster reads the same Ref later,
            // when the scan completes.
            MediaScannerConnection.scanFile(context, new String[]{String.valueOf(uriRef.element)}, null, new MediaScanBroadcaster(uriRef, context));
            Uri scannedUri = (Uri) uriRef.element;
            AppMethodBeat.o(53001);
            return scannedUri;

        } catch (Exception e) {
            // Failures after an insert also end here, and are passed on even if a row was
            // created.
            LogRecorder.e(6, "MediaFileUtil", "copyFileToMediaStore", e);
            AppMethodBeat.o(53001);
            throw e;
        }
    }

    public MediaStoreCopyTask(String filePath, String type) {
        this.path = filePath;
        this.mimeType = type;
    }

    /** Copies in to out and closes both; false when the copy fails. */
    private static boolean copyStream(java.io.InputStream in, OutputStream out) {
        try {
            // Any exception during the copy, including an IOException, turns into a false result.
            kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
            return true;
        } catch (Exception e) {
            LogRecorder.e(6, "MediaFileUtil", "copyStream", e);
            return false;
        } finally {
            // Each stream is closed in its own try, so a failed close of the input still lets the
            // output be closed.
            try {
                in.close();
            } catch (java.io.IOException ignored) {
            }
            try {
                out.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
