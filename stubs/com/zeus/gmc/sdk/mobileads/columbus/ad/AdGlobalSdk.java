package com.zeus.gmc.sdk.mobileads.columbus.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Columbus ad network SDK's entry point (not served by any registry): it keeps
 * the app's id and key with the network and the user's consent; its ads load from
 * remote.module.Servers only once it is initialized. Loads and clicks run on its worker thread,
 * and listeners hear of them on the main thread.
 */
public final class AdGlobalSdk {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Context context;
    private static volatile String appId;
    private static volatile boolean consent;
    private static volatile boolean staging;

    private AdGlobalSdk() {
    }

    public static void initialize(Context ctx, String id, String key) {
        context = ctx.getApplicationContext();
        appId = id;
        MLog.d("AdGlobalSdk", "initialized for app " + id);
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setGDPRConsent(boolean given) {
        consent = given;
    }

    public static void setStaging(boolean on) {
        staging = on;
    }

    public static void setDebugOn(boolean on) {
        MLog.setDebugOn(on);
    }

    public static void runInBackground(Runnable task) {
        WORKER.execute(task);
    }

    public static void runOnMain(Runnable task) {
        MAIN.post(task);
    }
}
