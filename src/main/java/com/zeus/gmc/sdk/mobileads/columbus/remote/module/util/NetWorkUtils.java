/*
 * Downloads an image over HTTP with a shared OkHttp client and resolves a cache subdirectory path
 * under the app's cache directory. getBitmap sends a request carrying a CacheControl built from a
 * 7200-second value, then decodes the response body into a Bitmap. getOkHttpCacheDir delegates to
 * getCacheDir, which creates the folder if it is missing.
 */
package com.zeus.gmc.sdk.mobileads.columbus.remote.module.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.network.OkHttpClientHolder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class NetWorkUtils {

    private static final String TAG = "NetWorkUtils";

    private static final String CACHE_FILE_NAME = "cache_ok_http_gmc";
    public static final int MAX_CACHE_AGE = 7200;
    /**
     * 50 * 1024 * 1024 is 52,428,800 bytes.
     */
    public static final int MAX_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Returns null when the body is absent, when decoding fails, or when an IOException occurs.
     */
    public static Bitmap getBitmap(String url) {
        AppMethodBeat.i(67505);
        Bitmap bitmap = null;
        Bitmap bitmap2;
        try {
            OkHttpClient okHttpClient = OkHttpClientHolder.getOkHttpClient();
            CacheControl.Builder builder = new CacheControl.Builder();
            // Converting seconds to seconds leaves 7200 unchanged, so the clamp on the next line
            // keeps 7200 as is.
            long seconds = TimeUnit.SECONDS.toSeconds(7200);
            builder.c = seconds > 2147483647L ? Integer.MAX_VALUE : (int) seconds;
            CacheControl build = new CacheControl(builder);
            Request.Builder builder2 = new Request.Builder();
            builder2.g(url);
            builder2.c();
            Call newCall = okHttpClient.newCall(builder2.cacheControl(build).build());
            // The call runs synchronously, so the calling thread blocks until the response
            // arrives.
            ResponseBody responseBody = FirebasePerfOkHttpClient.execute(newCall).body;
            if (responseBody != null) {
                try {
                    bitmap2 = BitmapFactory.decodeStream(responseBody.byteStream());
                } finally {
                    // Closing in finally releases the body even if decoding throws.
                    responseBody.close();
                }
            } else {
                bitmap2 = null;
            }
            bitmap = bitmap2;
        } catch (IOException e2) {
            MLog.e(TAG, "getBitmap had Exception, ", e2);
        }
        AppMethodBeat.o(67505);
        return bitmap;
    }

    /**
     * Resolves str under the app cache directory and returns "" for a null context or any
     * exception.
     */
    private static String getCacheDir(Context context, String str) {
        AppMethodBeat.i(67508);
        if (context == null) {
            AppMethodBeat.o(67508);
            return "";
        }
        String str2 = "";
        try {
            String absolutePath = context.getCacheDir().getAbsolutePath();
            File file = new File(absolutePath, str);
            if (!file.exists()) {
                file.mkdirs();
            }
            str2 = file.getAbsolutePath();
        } catch (Exception e) {
            MLog.e("", "get root dir exception: ", e);
        }
        AppMethodBeat.o(67508);
        return str2;
    }

    /**
     * Returns "" under the same conditions as getCacheDir.
     */
    public static String getOkHttpCacheDir(Context context) {
        AppMethodBeat.i(67507);
        String cacheDir = getCacheDir(context, CACHE_FILE_NAME);
        AppMethodBeat.o(67507);
        return cacheDir;
    }
}
