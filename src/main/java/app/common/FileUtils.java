package app.common;

import android.content.Context;

import java.io.File;

import app.download.task.AppUtils;

/**
 * Named sub-directories of the app's storage, made on first use: files under the files directory
 * (external storage preferred), scratch output under the cache directory.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File getSubFileDirectory(Context context, String dirName) {
        return AppUtils.getExternalFilesSubdir(context, dirName);
    }

    public static File getSubFileDir(Context context, String dirName) {
        return AppUtils.getExternalFilesSubdir(context, dirName);
    }

    public static File getSubCacheDir(Context context, String dirName) {
        return AppUtils.getCacheSubdir(context, dirName);
    }

    /** The same as getSubCacheDir. */
    public static File getSubCacheDirectory(Context context, String dirName) {
        return AppUtils.getCacheSubdir(context, dirName);
    }
}
