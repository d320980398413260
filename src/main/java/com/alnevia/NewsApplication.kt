/*
 * Startup for every process of the app: attachBaseContext resolves the current process name, then
 * uses it to decide the per-process setup. The main process registers a single activity-lifecycle
 * tracker; on API 28+, other processes get their own WebView data directory suffix. onCreate
 * relies on processName having been set in attachBaseContext, which Android calls first. The main
 * process records startup timing, while other processes register the service factory and log
 * recorder, plus video-wallpaper or push setup when the process name matches.
 */
package com.alnevia

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.WebView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.startup.StartProvider
import core.app.lifecycle.activity.ActivityLifecycleTracker
import core.app.push.setup.PushManager
import core.app.service.impl.AppServiceProvider
import app.startup.StartupTimeHolder
import app.account.sync.SyncAccountTask
import app.util.CoroutineUtils
import core.app.util.WebViewDataDirHelper
import core.app.wallpaper.VideoWallpaperManager
import miui.common.log.LogRecorder
import platform.base.factory.Factory
import platform.base.provider.registry.AppInfo
import app.threads.MainThreadHandler
import util.common.base.core.system.process.ProcessUtils
import java.util.concurrent.ThreadPoolExecutor

class NewsApplication : Hilt_NewsApplication() {

    private var processName: String? = null

    companion object {
        /**
         * Set in onCreate, so it stays null during attachBaseContext; attachedContext covers that
         * earlier window.
         */
        var application: Application? = null
        var startTime: Long = 0
        var createdTime: Long = 0
        var attachedContext: Context? = null

        /**
         * Lets idle core threads of the shared AsyncTask pool exit; if the executor is not a
         * ThreadPoolExecutor, the cast failure is swallowed.
         */
        init {
            try {
                (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).allowCoreThreadTimeOut(true)
            } catch (e: Throwable) {
                // ignored
            }
        }

        @JvmStatic
        fun getAppContext(): Context {
            val context = application ?: attachedContext?.applicationContext
            return context!!
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        e.n.b.g.a.i.a.a(this, false)
        l.s.a.e(this)
        attachedContext = base

        // Resolve the name of the current process
        AppMethodBeat.i(37531)
        // API 28+ asks the platform directly; older versions scan running processes for one whose
        // pid equals ours.
        processName = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            var name: String? = null
            // Any failure here, including a null process list, leaves name null, which later
            // counts as an empty process name.
            try {
                val myPid = android.os.Process.myPid()
                for (info in (getSystemService("activity") as ActivityManager).runningAppProcesses) {
                    if (info.pid == myPid) {
                        name = info.processName
                        break
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            name
        }
        AppMethodBeat.o(37531)

        if (ProcessUtils.isMainProcess(this, processName)) {
            val tracker = ActivityLifecycleTracker.instance
            // The registered flag under the tracker's lock keeps the callbacks from being
            // registered twice on the same tracker.
            synchronized(tracker) {
                if (!tracker.registered) {
                    registerActivityLifecycleCallbacks(tracker)
                    tracker.registered = true
                    tracker.application = this
                }
            }
            // Posted, so InitTask runs only after the current main-thread work finishes.
            Handler(Looper.getMainLooper()).post(ActivityLifecycleTracker.InitTask(tracker))
        }

        // Give every non-main process its own WebView data directory
        var currentName = processName
        AppMethodBeat.i(52986)
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                var suffix = ""
                // For a process named like the package nothing changes and the suffix stays empty;
                // for "pkg:push" the WebView suffix becomes "pkg:push" and the helper receives
                // "_pkg:push".
                if (!TextUtils.equals(packageName, currentName)) {
                    // A null or empty name falls back to the package name, so the suffix is still
                    // non-empty.
                    currentName = if (TextUtils.isEmpty(currentName)) packageName else currentName ?: ""
                    WebView.setDataDirectorySuffix(currentName)
                    suffix = "_$currentName"
                }
                // Runs for the main process too, then with an empty suffix.
                WebViewDataDirHelper.setupDataDirectory(this, suffix)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppMethodBeat.o(52986)
    }

    fun registerFactory() {
        // The factory captures this Application, so each AppServiceProvider it builds is tied to
        // it.
        AppInfo.factory = Factory {
            AppServiceProvider(this)
        }
    }

    /**
     * Marks and finishes the startup monitor only if one exists, then stamps createdTime on the
     * same elapsedRealtime clock as startTime.
     */
    fun recordCreateTime() {
        val monitor = StartupTimeHolder.monitor
        if (monitor != null) {
            monitor.mark("condition.app.onCreate")
            monitor.finish()
        }

        createdTime = SystemClock.elapsedRealtime()
        println(StartProvider::class.java)
        AppMethodBeat.i(29954)
        AppMethodBeat.o(29954)
    }

    /**
     * Push setup runs at once, while the account sync coroutine is posted 2000 ms later on the
     * main thread.
     */
    fun initPushDelayed() {
        PushManager.init()
        MainThreadHandler.postDelayed(2000L) {
            AppMethodBeat.i(39409)
            CoroutineUtils.launch(
                SyncAccountTask(this)
            )
            AppMethodBeat.o(39409)
        }
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        startTime = SystemClock.elapsedRealtime()

        // Computed once from processName; a null name is passed straight to ProcessUtils.
        val currentProcessIsMainProcess =
            ProcessUtils.isMainProcess(this, processName)

        // Only non-main processes get the factory and LogRecorder; the main process gets neither
        // here.
        if (!currentProcessIsMainProcess) {
            registerFactory()
            LogRecorder.init(this, false)
        }
        if (currentProcessIsMainProcess) {
            recordCreateTime()
        } else {
            // The videowallpaper check comes first, so a name matching both tests only initialises
            // the wallpaper manager.
            if (processName?.let { t.c0.h.a(it, "videowallpaper", false, 2) } == true) {
                VideoWallpaperManager.getInstance().init(this)
            } else if (processName?.let { t.c0.h.a(it, "push", false, 2) } == true) {
                initPushDelayed()
            }
        }
    }
}
