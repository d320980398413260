/*
 * Puts media files where the system gallery can find them, and builds Files and Uris for them.
 * saveToMediaStore inserts a row into the shared image or video collection. From API 29 it streams
 * the bytes into a pending row and then publishes it. Below that it records a path, first copying
 * the file into the shared DCIM folder if it sits under the app's external data directory; on
 * success it asks the media scanner to scan the result, and MediaScanListener broadcasts it.
 * fileExists tests a path or content Uri, getPublicFile and getPublicDirFile pick a target File by
 * type and API level, and getUriForFile makes a shareable Uri.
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

import androidx.core.content.FileProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import miui.common.log.LogRecorder;
import app.download.task.AppUtils;
import app.trace.util.TraceHelper;
import app.content.UriUtils;

public final class MediaFileUtil {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        AppMethodBeat.i(43957);
        AppMethodBeat.o(43957);
    }

    /**
     * Copies or registers the file at filePath in the shared media collection and emits its Uri.
     * Nothing runs until subscription, and the work runs on whatever scheduler the subscriber
     * picks. A missing file or a caught exception reaches subscribers as that error, since
     * RxJava's fromCallable may not be given null.
     */
    public static final Observable<Uri> saveToMediaStore(String type, String filePath) {
        AppMethodBeat.i(43946);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Callable copyTask = new Callable() {
            @Override
            public Object call() throws Exception {
                AppMethodBeat.i(44104);
                AppMethodBeat.i(44110);
                Context context = NewsApplication.getAppContext();
                File file = new File(filePath);
                Uri uri;
                done: {
                    if (!file.exists()) {
                        AppMethodBeat.o(44110);
                        AppMethodBeat.o(44104);
                        throw new FileNotFoundException(filePath);
                    } else {
                        String name = file.getName();
                        String directory;
                        Uri collectionUri;
                        // Only the exact type "image/png" goes to Pictures and the images
                        // collection; every other type, such as "image/jpeg" or "video/mp4", goes
                        // to DCIM and the video collection.
                        if (Intrinsics.areEqual(type, "image/png")) {
                            directory = Environment.DIRECTORY_PICTURES;
                            Intrinsics.checkNotNullExpressionValue(directory, "Environment.DIRECTORY_PICTURES");
                            collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            directory = Environment.DIRECTORY_DCIM;
                            Intrinsics.checkNotNullExpressionValue(directory, "Environment.DIRECTORY_DCIM");
                            collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        ContentValues values = new ContentValues();
                        values.put("title", name);
                        values.put("_display_name", name);
                        values.put("mime_type", type);
                        long millisPerSecond = 1000;
                        // MediaStore date columns hold seconds, so the millisecond clock is
                        // divided by 1000: 1234567 ms becomes 1234 s.
                        long seconds = currentTimeMillis / millisPerSecond;
                        values.put("date_added", Long.valueOf(seconds));
                        values.put("date_modified", Long.valueOf(seconds));
                        values.put("_size", Long.valueOf(file.length()));
                        try {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // From API 29 the row gets a relative_path in shared storage and
                            // is_pending 1, which keeps it hidden from other apps until the update
                            // below clears the flag.
                            if (sdkInt >= 29) {
                                values.put("relative_path", directory);
                                // Pending entry expires after one day unless it is published below
                                values.put("date_expires", Long.valueOf((currentTimeMillis + 86400000L) / millisPerSecond));
                                values.put("is_pending", Integer.valueOf(1));
                            } else {
                                // Below API 29 the file is registered by its absolute path in the
                                // _data column instead of being streamed through the resolver.
                                File cacheDir = NewsApplication.getAppContext().getExternalCacheDir();
                                // A null external cache directory fails this check with a
                                // NullPointerException, which the catch below logs and rethrows.
                                Intrinsics.checkNotNullExpressionValue(cacheDir, "FileUtils.getExternalCac\u2026(NewsApplication.context)");
                                String absolutePath = cacheDir.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "FileUtils.getExternalCac\u2026            .absolutePath");
                                // Dropping the last path segment gives the cache directory's
                                // parent, so a/b/cache yields a/b and files anywhere under that
                                // parent count as app files. With no slash, the whole path is
                                // kept.
                                String cacheRoot = kotlin.text.StringsKt.substringBeforeLast(absolutePath, "/", absolutePath);
                                File target;
                                // An empty root would make startsWith match every path, so no copy
                                // is made in that case.
                                if (cacheRoot.length() != 0) {
                                    String sourcePath = file.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(sourcePath, "file.absolutePath");
                                    if (sourcePath.startsWith(cacheRoot)) {
                                        // Files in the app cache are copied to the public DCIM folder first
                                        File storageRoot = AppUtils.getExternalStorageRoot();
                                        File dcimDir = new File(storageRoot, Environment.DIRECTORY_DCIM);
                                        target = new File(dcimDir, name);
                                        // The copy keeps the original name inside the shared DCIM
                                        // folder, and from here on that copy is what gets
                                        // registered.
                                        AppUtils.copyFile(file, target);
                                    } else {
                                        target = file;
                                    }
                                } else {
                                    target = file;
                                }
                                values.put("_data", target.getAbsolutePath());
                                // Reassigning file makes the later Uri.parse use the copy's path
                                // rather than the cached original.
                                file = target;
                            }
                            ContentResolver contentResolver = context.getContentResolver();
                            // The holder is shared with MediaScanListener, which reads the final
                            // Uri from it when the scan completes.
                            Ref.ObjectRef uriRef = new Ref.ObjectRef<>();
                            // A null result sends control to the else branch below, which falls
                            // back to a path Uri.
                            Uri insertedUri = contentResolver.insert(collectionUri, values);
                            uriRef.element = insertedUri;
                            if (sdkInt >= 29 && insertedUri != null) {
                                OutputStream stream = contentResolver.openOutputStream(insertedUri);
                                // With no output stream, the inserted Uri is returned as is, still
                                // pending and without a media scan.
                                if (stream == null) {
                                    uri = (Uri) uriRef.element;
                                    AppMethodBeat.o(44110);
                                    break done;
                                }
                                Intrinsics.checkNotNullExpressionValue(stream, "resolver.openOutputStrea\u2026: return@fromCallable uri");
                                // If the byte copy reports failure, the Uri is returned with the
                                // row still pending. It therefore never becomes visible and
                                // expires as set above.
                                if (!AppUtils.copyStream(new FileInputStream(file), stream)) {
                                    uri = (Uri) uriRef.element;
                                    AppMethodBeat.o(44110);
                                    break done;
                                }
                                // Clearing values makes the update touch only these two columns.
                                // is_pending 0 makes the row visible, and the null date_expires
                                // cancels the one-day expiry.
                                values.clear();
                                values.put("is_pending", Integer.valueOf(0));
                                values.putNull("date_expires");
                                contentResolver.update((Uri) uriRef.element, values, null, null);
                            } else {
                                // Below API 29, or when insert returned null, the result is
                                // the file's path (the DCIM copy, if one was made) parsed as a
                                // Uri rather than a content uri.
                                uriRef.element = Uri.parse(file.getAbsolutePath());
                            }
                            // The scan runs asynchronously, so the Uri is returned before it
                            // finishes, and MediaScanListener's broadcast follows later.
                            MediaScannerConnection.scanFile(context, new String[]{String.valueOf((Uri) uriRef.element)},
                                    null, new MediaScanListener(uriRef, context));
                            uri = (Uri) uriRef.element;
                            AppMethodBeat.o(44110);
                        } catch (Exception e) {
                            // Any failure is logged and passed on.
                            LogRecorder.e(6, "MediaFileUtil", "copyFileToMediaStore", e);
                            AppMethodBeat.o(44110);
                            AppMethodBeat.o(44104);
                            // Rethrowing after logging makes the Observable report the exception
                            // through onError.
                            throw e;
                        }
                    }
                }
                AppMethodBeat.o(44104);
                return uri;
            }
        };
        ObservableFromCallable observable = new ObservableFromCallable<>(copyTask);
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.fromCallable \u2026l\n            }\n        }");
        AppMethodBeat.o(43946);
        return observable;
    }

    /**
     * Empty strings and any exception give false. Strings that UriUtils.isContentUriString accepts
     * are checked by opening and closing an input stream through the resolver; anything else is
     * treated as a file path and checked with File.exists.
     */
    public static final boolean fileExists(String filePath) {
        AppMethodBeat.i(43952);
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        if (filePath.length() == 0) {
            AppMethodBeat.o(43952);
            return false;
        }
        try {
            if (UriUtils.isContentUriString(filePath)) {
                Uri parsed = Uri.parse(filePath);
                if (parsed != null) {
                    InputStream openInputStream = NewsApplication.getAppContext().getContentResolver().openInputStream(parsed);
                    if (openInputStream == null) {
                        AppMethodBeat.o(43952);
                        return false;
                    }
                    Intrinsics.checkNotNullExpressionValue(openInputStream, "NewsApplication.context\n\u2026tStream(it)?:return false");
                    openInputStream.close();
                }
            } else if (!new File(filePath).exists()) {
                AppMethodBeat.o(43952);
                return false;
            }
            AppMethodBeat.o(43952);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(43952);
            return false;
        }
    }

    /**
     * Builds a File inside an app-specific directory from AppUtils. The folder is Pictures for
     * "image/png" and DCIM for any other type, in the cache area when useCache is true and in the
     * external files area otherwise. Only the File object is built; nothing is created on disk.
     */
    public static final File getPublicDirFile(String type, String fileName, boolean useCache) {
        TraceHelper.checkTwoPairs(43934, type, "type", fileName, "fileName");
        Context context = NewsApplication.getAppContext();
        File directory = Intrinsics.areEqual(type, "image/png") ? useCache ? AppUtils.getCacheSubdir(context, Environment.DIRECTORY_PICTURES) : AppUtils.getExternalFilesSubdir(context, Environment.DIRECTORY_PICTURES) : useCache ? AppUtils.getCacheSubdir(context, Environment.DIRECTORY_DCIM) : AppUtils.getExternalFilesSubdir(context, Environment.DIRECTORY_DCIM);
        File file = new File(directory, fileName);
        AppMethodBeat.o(43934);
        return file;
    }

    /**
     * From API 29 (Q), or when the external storage root is null or missing, this defers to
     * getPublicDirFile. Otherwise the file goes under the storage root's Pictures folder for
     * "image/png" or DCIM for other types, and useCache has no effect.
     */
    public static final File getPublicFile(String type, String fileName, boolean useCache) {
        TraceHelper.checkTwoPairs(43925, type, "type", fileName, "fileName");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File publicDirFile = getPublicDirFile(type, fileName, useCache);
            AppMethodBeat.o(43925);
            return publicDirFile;
        }
        File externalStorageRoot = AppUtils.getExternalStorageRoot();
        if (externalStorageRoot == null || !externalStorageRoot.exists()) {
            File publicDirFile2 = getPublicDirFile(type, fileName, useCache);
            AppMethodBeat.o(43925);
            return publicDirFile2;
        }
        File file = Intrinsics.areEqual(type, "image/png") ? new File(externalStorageRoot, Environment.DIRECTORY_PICTURES) : new File(externalStorageRoot, Environment.DIRECTORY_DCIM);
        if (!file.exists()) {
            // mkdir creates just this one folder; its parent, the storage root, was checked to
            // exist above.
            file.mkdir();
        }
        File file2 = new File(file, fileName);
        AppMethodBeat.o(43925);
        return file2;
    }

    /**
     * From API 24 (N) a FileProvider content Uri is returned, which throws
     * IllegalArgumentException if the file lies outside the provider's configured paths, and the
     * authority must match the provider declared in the manifest. Older versions get a plain file
     * Uri.
     */
    public static final Uri getUriForFile(File file) {
        AppMethodBeat.i(43941);
        Intrinsics.checkNotNullParameter(file, "file");
        Context context = NewsApplication.getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(context, "com.funnypuri.client.fileProvider", file);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "FileProvider.getUriForFi\u2026 + \".fileProvider\", file)");
            AppMethodBeat.o(43941);
            return uriForFile;
        }
        Uri fromFile = Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(fromFile, "Uri.fromFile(file)");
        AppMethodBeat.o(43941);
        return fromFile;
    }
}
