/*
 * Sets up the app process at startup and treats the main process differently from secondary ones,
 * using the process name. attachBaseContext stores the base context, installs MultiDex and reads
 * the process name. In the main process it then registers the start tracer. On API 28 and up it
 * gives each secondary process its own WebView data directory and initializes LoginManager with a
 * matching suffix. onCreate records the instance and the start time, then branches. The main
 * process awaits the startup manager. Other processes install the config factory and log recorder,
 * and then MMKV or a delayed account sync depending on their name. The static lookups resolve the
 * application context from instance, or from appContext before onCreate has run.
 */
package com.alnevia;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.startup.StartProvider;

import app.config.AppInfoImpl;
import app.config.spi.AppInfo;
import app.config2.AppContext;
import app.executor.MainThread;
import app.factory2.Factory;
import app.install.BaseContextInstaller;
import app.startup.StartupHolder;
import app.startup2.StartupManager;
import app.storage2.MmkvManager;
import app.account.sync.SyncAccountTask;
import app.timing.ElapsedClock;
import app.timing.start.AppStartTracer;
import app.timing.start.StartTimerHolder;
import app.trace.crash.CoroutineErrorSetup;
import app.util.AppUtilsKt;
import app.util.LoginManager;

import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public class NewsApplication extends Hilt_NewsApplication {
    /**
     * Set in onCreate; getAppContext prefers it over appContext.
     */
    public static Application instance;
    /**
     * elapsedRealtime taken at the start of onCreate, in every process.
     */
    public static long createdElapsedTime;
    /**
     * Set only in the main process, after the startup manager's await returns.
     */
    public static long launchElapsedTime;
    /**
     * The raw base context from attachBaseContext; the fallback source for the lookups between
     * attachBaseContext and onCreate.
     */
    public static Context appContext;
    /** The application as a Context, set in attachBaseContext. */
    public static Context context;
    public static final NewsApplication.Companion Companion = new NewsApplication.Companion();
    public static final NewsApplication.ApplicationContextHolder contextHolder = null;
    /**
     * Null when the lookup failed; isMainProcess then treats the process as main.
     */
    public String processName;

    static {
        // Let idle AsyncTask pool threads time out
        try {
            ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns instance once onCreate has run, and before that base.getApplicationContext(). If
     * attachBaseContext has not run yet, both are null and checkNotNull throws
     * NullPointerException.
     */
    public static final Context getAppContext() {
        Context context = NewsApplication.instance;
        if (context == null) {
            Context base = NewsApplication.appContext;
            if (base != null) {
                context = base.getApplicationContext();
            } else {
                context = null;
            }
        }
        Intrinsics.checkNotNull(context);
        return context;
    }

    /** Same lookup as getAppContext. */
    public static final Context getContext() {
        return getAppContext();
    }

    /**
     * Casts the same lookup, so it fails in the same way before attachBaseContext.
     */
    public static final Application getInstance() {
        return (Application) getAppContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Assigned first so the static context is usable by the setup that follows.
        context = this;
        BaseContextInstaller.install(this, false);
        MultiDex.install(this);
        appContext = base;
        // AppMethodBeat.i and AppMethodBeat.o bracket a traced section and are paired by the same
        // id.
        AppMethodBeat.i(27385);
        String name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            // Before API 28 the process name is looked up among the running processes
            name = null;
            try {
                int myPid = android.os.Process.myPid();
                // getRunningAppProcesses can return null; the Throwable catch absorbs that. If no
                // entry matches myPid, name stays null and the process counts as main.
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) getSystemService("activity"))
                        .getRunningAppProcesses().iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = iterator.next();
                    if (info.pid == myPid) {
                        name = info.processName;
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(27385);
        this.processName = name;
        if (isMainProcess(name)) {
            ElapsedClock tracer = StartTimerHolder.tracker;
            AppStartTracer companion = AppStartTracer.nullInstance;
            AppStartTracer tracker = AppStartTracer.INSTANCE;
            // The registered flag, checked under the tracker's lock, keeps the lifecycle callbacks
            // from being registered twice.
            synchronized (tracker) {
                if (!tracker.registered) {
                    registerActivityLifecycleCallbacks(tracker);
                    tracker.registered = true;
                    tracker.application = this;
                }
            }
            // Posting to the main looper delays the deadline task until the current main-thread
            // message, which includes this call, has finished.
            new Handler(Looper.getMainLooper()).post(new AppStartTracer.StartDeadlineTask(tracker));
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        String processName = this.processName;
        AppMethodBeat.i(43968);
        // Below API 28 the WebView suffix is not set and LoginManager.init is not called from here
        // at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            AppMethodBeat.o(43968);
        } else {
            try {
                // A null processName is never equal to the package name, so it takes this branch.
                // isEmpty(null) is true, so the package name is used, giving a suffix of "_" plus
                // the package name.
                boolean equals = TextUtils.equals(getPackageName(), processName);
                String suffix = "";
                if (!equals) {
                    // Secondary processes need their own WebView data directory
                    if (TextUtils.isEmpty(processName)) {
                        processName = getPackageName();
                    } else if (processName == null) {
                        processName = "";
                    }
                    // WebView allows this only before any WebView is created in the process. If it
                    // throws, the catch also skips loginManager.init.
                    WebView.setDataDirectorySuffix(processName);
                    suffix = "_" + processName;
                }
                // The main process passes an empty suffix; for example, a process named "pkg:push"
                // passes "_pkg:push".
                loginManager.init(this, suffix);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(43968);
        }
    }

    /**
     * The main process runs under the package name; a name that could not be read counts as main.
     */
    private boolean isMainProcess(String name) {
        return name == null || getPackageName().equals(name);
    }

    /**
     * Each create() call builds a new AppInfoImpl bound to this application. The previous
     * configProvider is read and then replaced.
     */
    public final void initComponentFactory() {
        Factory factory = new Factory() {
            @Override
            public Object create() {
                return new AppInfoImpl(NewsApplication.this);
            }
        };
        Factory<AppInfo> currentFactory = AppContext.configProvider;
        AppContext.configProvider = factory;
    }

    /**
     * Starts the "condition.app.onCreate" condition and blocks on await before timing the launch.
     * With no startup manager, only the timing and trace run.
     */
    public final void onMainProcessCreate() {
        StartupManager startupManager = StartupHolder.tracker;
        if (startupManager != null) {
            startupManager.start("condition.app.onCreate");
            startupManager.await();
        }
        launchElapsedTime = SystemClock.elapsedRealtime();
        System.out.println(StartProvider.class);
        AppMethodBeat.i(51113);
        AppMethodBeat.o(51113);
    }

    /**
     * The coroutine error handler is installed right away. The account sync is posted to the main
     * thread with a 2000L delay and then handed to AppUtilsKt.execute.
     */
    public final void initDelayedTasks() {
        CoroutineErrorSetup.INSTANCE.install();
        final class DelayedInitAction extends Lambda implements Function0 {
            public DelayedInitAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                NewsApplication application = NewsApplication.this;
                AppMethodBeat.i(29370);
                AppUtilsKt.execute(new SyncAccountTask(application));
                AppMethodBeat.o(29370);
                return Unit.INSTANCE;
            }
        }
        MainThread.INSTANCE.postDelayed(2000L, new DelayedInitAction());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        createdElapsedTime = SystemClock.elapsedRealtime();
        boolean applicationProcess = isMainProcess(this.processName);
        // Every non-main process gets the config factory and log recorder before the name-specific
        // setup below.
        if (!applicationProcess) {
            initComponentFactory();
            LogRecorder.init(this, false);
        }
        if (applicationProcess) {
            onMainProcessCreate();
        } else {
            String processName = this.processName;
            // Case-sensitive substring checks, tested in order. A name containing both
            // "videowallpaper" and "push" gets only MMKV. Any other secondary process gets nothing
            // further.
            if (processName != null && StringsKt.contains(processName, "videowallpaper", false)) {
                MmkvManager.Companion.getInstance().init(this);
            } else {
                String str2 = this.processName;
                if (str2 != null && StringsKt.contains(str2, "push", false)) {
                    initDelayedTasks();
                }
            }
        }
    }

    /**
     * Repeats getAppContext's fallback inline instead of delegating, so changes to the lookup must
     * be made in both places.
     */
    public static final class ApplicationContextHolder {
        public static final Context getContext() {
            Context context = NewsApplication.instance;
            if (context == null) {
                Context base = NewsApplication.appContext;
                if (base != null) {
                    context = base.getApplicationContext();
                } else {
                    context = null;
                }
            }
            Intrinsics.checkNotNull(context);
            return context;
        }
    }

    /**
     * The application-context lookups as instance members, for callers that go through
     * NewsApplication.Companion.
     */
    public static final class Companion {
        public final Context getContext() {
            return getAppContext();
        }

        public final Context getAppContext() {
            return NewsApplication.getAppContext();
        }

        /**
         * Same cast as getInstance on the shared lookup.
         */
        public final Application getApplication() {
            return (Application) NewsApplication.getAppContext();
        }

        public final Application getInstance() {
            return (Application) NewsApplication.getAppContext();
        }
    }

    /** Same lookup as getAppContext, for callers that name this holder. */
    public static final class ContextHolder {
        public static final Context getContext() {
            return NewsApplication.getAppContext();
        }
    }

    /** Same lookup as getAppContext, for callers that name this holder. */
    public static final class AppCompanion {
        public static final Context getContext() {
            return NewsApplication.getAppContext();
        }
    }
}
