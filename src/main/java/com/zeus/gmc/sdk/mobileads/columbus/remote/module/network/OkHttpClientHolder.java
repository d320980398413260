/*
 * Lazily builds one process-wide OkHttpClient, which URLClient uses, and holds the application
 * Context it needs. getOkHttpClient creates the client once under double-checked locking, with
 * 30-second timeouts, a shared executor, User-Agent and logging interceptors, and a
 * request-signing network interceptor. It also adds an optional 50 MB disk cache and, on old
 * Android, a TLS socket factory. Client creation reads the stored Context, so initialize should
 * run before the first getOkHttpClient call. setLogEnabled changes the log level at runtime, gated
 * by a system property read once at class load.
 */
package com.zeus.gmc.sdk.mobileads.columbus.remote.module.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.Base64Decoder;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.MLog;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.NetWorkUtils;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.util.SystemProperties;
import com.zeus.gmc.sdk.mobileads.columbus.util.ExecutorUtil;

import crypto.request.SignedRequestInterceptor;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientHolder {
    private static final int DEFAULT_TIME_OUT = 30;
    private static final String TAG = "OkHttpClientHolder";
    /**
     * volatile so a thread that sees a non-null client also sees it fully built, which the
     * unlocked first check in getOkHttpClient relies on.
     */
    public static volatile OkHttpClient mOkHttpClient;
    /**
     * Read once when the class loads; setLogEnabled can turn on body logging only if this value
     * parses as true.
     */
    private static final String S_LOG;
    private static HttpLoggingInterceptor mLogInterceptor;
    private static Context mContext;

    static {
        AppMethodBeat.i(13992);
        S_LOG = SystemProperties.get(Base64Decoder.decode("ZGVidWcuYWQuc0xvZw=="), "false");
        // One logging interceptor is shared by the client and setLogEnabled, so changing its level
        // affects the existing client. Messages are URL-decoded, falling back to the raw text when
        // decoding throws.
        mLogInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppMethodBeat.i(13996);
                try {
                    MLog.i("OkHttp", URLDecoder.decode(message));
                } catch (Exception e) {
                    MLog.i("OkHttp", message);
                }
                AppMethodBeat.o(13996);
            }
        });
        AppMethodBeat.o(13992);
    }

    private OkHttpClientHolder() {
    }

    /**
     * Below API 22, installs a custom TLS socket factory paired with the default X509 trust
     * manager; otherwise, or when the factory cannot be created, the builder is left unchanged.
     */
    private static void enableTls(OkHttpClient.Builder builder) {
        AppMethodBeat.i(13985);
        // 尽量适配低版本TLS(4.4 和 5.0)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            TLSSocketFactory tlsSocketFactory = TLSSocketFactory.create();
            if (tlsSocketFactory == null) {
                AppMethodBeat.o(13985);
                return;
            }
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers != null) {
                    // sslSocketFactory is called for each X509 trust manager found, so when there
                    // are several the last one is used.
                    for (TrustManager tm : trustManagers) {
                        if (tm instanceof X509TrustManager) {
                            builder.sslSocketFactory(tlsSocketFactory, (X509TrustManager) tm);
                        }
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                MLog.e(TAG, "Failed to enable TLS 1.2", e);
            } catch (KeyStoreException e) {
                MLog.e(TAG, "Failed to enable TLS 1.2", e);
            }
        }
        AppMethodBeat.o(13985);
    }

    public static Context getApplicationContext() {
        return mContext;
    }

    private static Interceptor getHeaderIntercepter() {
        AppMethodBeat.i(13968);
        // Replaces any User-Agent set by the caller with the device's agent, computed again for
        // every request.
        Interceptor headerIntercepter = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                AppMethodBeat.i(13997);
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                builder.removeHeader("User-Agent");
                builder.addHeader("User-Agent", getUserAgent());
                Request newRequest = builder.build();
                Response response = chain.proceed(newRequest);
                AppMethodBeat.o(13997);
                return response;
            }
        };
        AppMethodBeat.o(13968);
        return headerIntercepter;
    }

    public static OkHttpClient getOkHttpClient() {
        // 双重检查锁定
        AppMethodBeat.i(13964);
        if (mOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                try {
                    // Checked again inside the lock so threads that passed the first check
                    // together do not build a second client.
                    if (mOkHttpClient == null) {
                        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                        SignedRequestInterceptor.SignedRequestBuilder builder = new
                            SignedRequestInterceptor.SignedRequestBuilder();
                        // The signer is given "r", the region parameter URLClient adds to every
                        // URL, plus the server domains, with host checking disabled.
                        builder.queryKeys = new String[]{"r"};
                        builder.enableHostCheck = false;
                        List<String> domainList = Servers.getDomainList();
                        builder.domains.addAll(domainList);
                        AppMethodBeat.i(16280);
                        SignedRequestInterceptor interceptor = new SignedRequestInterceptor(builder);
                        AppMethodBeat.o(16280);
                        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().connectTimeout(DEFAULT_TIME_OUT,
                            TimeUnit.SECONDS).readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS
                        ).writeTimeout(DEFAULT_TIME_OUT,
                            TimeUnit.SECONDS);
                        // Async calls use the shared ExecutorUtil executor; URLClient's
                        // synchronous execute still runs on the caller's thread.
                        okHttpBuilder.dispatcher(new Dispatcher(ExecutorUtil.EXECUTOR));
                        okHttpBuilder = okHttpBuilder.addInterceptor(getHeaderIntercepter());
                        okHttpBuilder = okHttpBuilder.addInterceptor(mLogInterceptor);
                        // Application interceptors run before network interceptors, so the
                        // User-Agent is already rewritten when the signer sees the request.
                        okHttpBuilder = okHttpBuilder.addNetworkInterceptor(interceptor);
                        String httpCachePath = NetWorkUtils.getOkHttpCacheDir(mContext);
                        if (!TextUtils.isEmpty(httpCachePath)) {
                            // 50 * 1024 * 1024 = 52,428,800 bytes; without a cache directory the
                            // client has no disk cache.
                            Cache diskCache = new Cache(new File(httpCachePath), 50 * 1024 * 1024);
                            okHttpBuilder.cache(diskCache);
                        }

                        enableTls(okHttpBuilder);
                        mOkHttpClient = okHttpBuilder.build();
                    }
                } catch (Throwable e) {
                    // Records the method exit before rethrowing so AppMethodBeat.i is matched on
                    // this path too.
                    AppMethodBeat.o(13964);
                    throw e;
                }
            }
        }

        AppMethodBeat.o(13964);
        return mOkHttpClient;
    }

    /** 获取完整的User-Agent描述 */
    private static String getUserAgent() {
        AppMethodBeat.i(13973);

        String ua = null;
        try {
            // Falls back to the http.agent system property when WebView's default agent throws.
            ua = WebSettings.getDefaultUserAgent(mContext);
        } catch (Exception e) {
            ua = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        final int len = ua.length();
        for (int i = 0; i < len; i++) {
            final char c = ua.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        String userAgent = sb.toString();
        AppMethodBeat.o(13973);
        return userAgent;
    }

    /**
     * A later call replaces the Context, but a client already built keeps the cache chosen from
     * the earlier one.
     */
    public static void initialize(Context context) {
        mContext = context;
    }

    public static void setLogEnabled(boolean isEnabled) {
        AppMethodBeat.i(13979);
        try {
            // Builds the client first because creation resets the level to NONE, which would
            // otherwise undo BODY; disabling always sets NONE.
            if (isEnabled && Boolean.parseBoolean(S_LOG)) {
                getOkHttpClient();
                mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
        } catch (Exception e) {
            MLog.i(TAG, e.getMessage());
        }

        AppMethodBeat.o(13979);
    }
}
