/*
 * Resolves the app's storage root, preferring the external files directory and falling back to the
 * internal one, and creates it if needed. getCacheDir and getSubDir append a subdirectory to that
 * root, create it, and return a path ending in "/". That trailing slash is what DiskCache expects
 * for its directory.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.cache;

import android.content.Context;

import app.trace.util.TracedHelpers;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.io.File;

/**
 * Util class 应用存储目录相关的环境
 */
public class StorageDirs {
    private final static String LOG_TAG = "AppEnv";

    private StorageDirs() {
    }

    /**
     * 得到本App应用的Cache目录
     *
     * @return 应用Cache目录的完整路径
     */
    public static String getCacheDir(Context context) {
        // mkdir creates only the last level, which relies on getSdRootDir having already created
        // the root.
        String cacheDirPath = TracedHelpers.newTracedStringBuilder(13234).append(getSdRootDir(context)).append("/").append("cache/").toString();
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        AppMethodBeat.o(13234);
        return cacheDirPath;
    }

    /**
     * 得到这个应用使用的外部存储的根目录，外部存储不可用时使用内部文件目录
     *
     * @return 返回这个APP使用的存储根目录
     */
    public static String getSdRootDir(Context context) {
        // Any exception is logged and yields the initial empty string instead of a path.
        AppMethodBeat.i(13228);
        File ret = null;
        String rootDir = "";
        try {
            ret = context.getExternalFilesDir(null);
            if (ret == null) {
                ret = context.getFilesDir();
            }

            rootDir = ret.getPath();
            File dirObject = new File(rootDir);
            if (!dirObject.exists()) {
                dirObject.mkdirs();
            }
        } catch (Exception e) {
            MLog.e(LOG_TAG, "GetSdRootDir exception", e);
        }
        AppMethodBeat.o(13228);
        return rootDir;
    }

    public static String getSubDir(Context context, String subPath) {
        // For example, subPath "ads" gives the root followed by "/ads/".
        String cacheDirPath = TracedHelpers.newTracedStringBuilder(13238).append(getSdRootDir(context)).append("/").append(subPath).append("/").toString();
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        AppMethodBeat.o(13238);
        return cacheDirPath;
    }
}
