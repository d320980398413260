/*
 * Runs app startup from a ContentProvider's onCreate, which Android calls before
 * Application.onCreate. It installs coroutine error handling, builds the list of startup tasks,
 * counts how many must be waited for, and hands both to a StartupManager that it starts and
 * publishes in StartupHolder.tracker. It then installs a process-wide crash handler at most once
 * and records the time setup finished. The query, insert, update, delete and getType methods serve
 * no data and return null or 0.
 */
package com.alnevia.startup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.startup.task.ARouterTask;
import com.alnevia.startup.task.AppCreateAsyncInitTask;
import com.alnevia.startup.task.AppNetPreConnTask;
import com.alnevia.startup.task.AppNetTask;
import com.alnevia.startup.task.AppOnCreateTask;
import com.alnevia.startup.task.AppSensorTask;
import com.alnevia.startup.task.CoroutineFacebookTask;
import com.alnevia.startup.task.LogMMKVTask;
import com.alnevia.startup.task.MatrixTask;

import app.privacy.PrivacyUtils;
import app.startup.StartCostReporter;
import app.startup.StartupHolder;
import app.startup2.StartupManager;
import app.startup2.config.StartupConfig;
import app.startup2.task.StartupTask;
import app.startup2.task.StartupTaskItem;
import app.trace.crash.CoroutineErrorSetup;
import app.trace.crash.CrashHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class StartProvider extends ContentProvider {
    /**
     * Stays 0 until onCreate finishes, so a read before then gives 0 rather than a real timestamp.
     */
    public static long startTime;

    public static final long getStartTime() {
        return startTime;
    }

    /**
     * The provider stores no data, so every data method returns 0 or null once the uri passes its
     * null check.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        // If the provider has no context yet, applicationContext is null and the next check
        // throws, so startup stops there.
        Context context = getContext();
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        Intrinsics.checkNotNull(applicationContext);
        if (!PrivacyUtils.isPrivacyPending(applicationContext)) {
            Objects.requireNonNull(PrivacyUtils.INSTANCE);
            AppMethodBeat.i(30323);
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            AppMethodBeat.o(30323);
        }
        // Installed before any task is started, so it is already in place when the task manager
        // begins.
        CoroutineErrorSetup.INSTANCE.install();
        StartCostReporter startCostReporter = new StartCostReporter();
        Intrinsics.checkNotNullParameter(startCostReporter, "taskListener");
        // StartCostReporter is passed as the task listener, so it receives the manager's per-task
        // callbacks.
        StartupConfig startupConfig = new StartupConfig(false, startCostReporter, null);
        // Each shown task is added after every task its dependencies() names: for example
        // AppOnCreateTask comes after AppSensorTask, AppNetTask, ARouterTask and
        // CoroutineFacebookTask. Keep that order when inserting new tasks.
        ArrayList arrayList = new ArrayList();
        LogMMKVTask logMMKVTask = new LogMMKVTask();
        Intrinsics.checkNotNullParameter(logMMKVTask, "startupTask");
        arrayList.add(logMMKVTask);
        ARouterTask aRouterTask = new ARouterTask();
        Intrinsics.checkNotNullParameter(aRouterTask, "startupTask");
        arrayList.add(aRouterTask);
        CoroutineFacebookTask coroutineFacebookTask = new CoroutineFacebookTask();
        Intrinsics.checkNotNullParameter(coroutineFacebookTask, "startupTask");
        arrayList.add(coroutineFacebookTask);
        AppNetTask appNetTask = new AppNetTask();
        Intrinsics.checkNotNullParameter(appNetTask, "startupTask");
        arrayList.add(appNetTask);
        AppSensorTask appSensorTask = new AppSensorTask();
        Intrinsics.checkNotNullParameter(appSensorTask, "startupTask");
        arrayList.add(appSensorTask);
        AppOnCreateTask appOnCreateTask = new AppOnCreateTask();
        Intrinsics.checkNotNullParameter(appOnCreateTask, "startupTask");
        arrayList.add(appOnCreateTask);
        AppCreateAsyncInitTask appCreateAsyncInitTask = new AppCreateAsyncInitTask();
        Intrinsics.checkNotNullParameter(appCreateAsyncInitTask, "startupTask");
        arrayList.add(appCreateAsyncInitTask);
        AppNetPreConnTask appNetPreConnTask = new AppNetPreConnTask();
        Intrinsics.checkNotNullParameter(appNetPreConnTask, "startupTask");
        arrayList.add(appNetPreConnTask);
        MatrixTask matrixTask = new MatrixTask();
        Intrinsics.checkNotNullParameter(matrixTask, "startupTask");
        arrayList.add(matrixTask);
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        ArrayList arrayList2 = new ArrayList();
        Iterator iterator = arrayList.iterator();
        // Counts tasks whose needWait() is true. Of the task classes shown, AppSensorTask and
        // AppOnCreateTask return true, so each adds 1 here.
        int i = 0;
        while (iterator.hasNext()) {
            StartupTask startupTask = (StartupTaskItem) iterator.next();
            arrayList2.add(startupTask);
            if (startupTask.needWait()) {
                i++;
            }
        }
        Context applicationContext2 = applicationContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        // The manager receives the copied list together with the wait count i, so the two must
        // come from the same loop.
        StartupManager startupManager = new StartupManager(applicationContext2, arrayList2, i, startupConfig, null);
        startupManager.start(null);
        // Published only after start() has been called, so a reader of StartupHolder.tracker
        // always sees a manager that is already running.
        StartupHolder.tracker = startupManager;
        // Install the crash handler once, chaining the previous default handler.
        synchronized (CrashHandler.Companion) {
            AppMethodBeat.i(41818);
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            // A non-null instance means a handler was installed earlier, so it is left as is.
            // Otherwise the new handler receives the previous default handler to chain to, and
            // locking on CrashHandler.Companion stops two callers from both installing one.
            if (CrashHandler.instance != null) {
                AppMethodBeat.o(41818);
            } else {
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(applicationContext,
                        defaultUncaughtExceptionHandler, null));
                AppMethodBeat.o(41818);
            }
        }
        // Taken after the tasks were started and the crash handler installed, so it marks the end
        // of provider setup, not its start.
        startTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
