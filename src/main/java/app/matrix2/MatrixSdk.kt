/*
 * Builds the process-wide SDK object, whose constructor does all of the setup work. It first
 * installs process lifecycle tracking and, when enabled, reflective hooks on the framework's
 * service handler and window root list. It then optionally binds the supervisor service and
 * finally initializes every plugin with the shared plugin config. The reflective part runs at most
 * once per process, guarded by InitFlags.processLifecycleInit, and each hook logs and swallows its
 * own failures so construction continues. An instance handed to initInstance becomes the shared
 * one, which getInstance returns and getPlugin searches by class name.
 */
package app.matrix2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.ArrayMap
import androidx.appcompat.app.AppCompatDelegateImpl
import app.matrix2.config.InitFlags
import app.matrix2.config.LifecycleConfigHolder
import app.matrix2.config.MatrixConfig
import app.matrix2.lifecycle.ForegroundServiceLifecycle
import app.matrix2.lifecycle.OverlayRoots
import app.matrix2.lifecycle.OverlayWindowLifecycle
import app.matrix2.lifecycle.ProcessLifecycle
import app.matrix2.plugin.MatrixPlugin
import app.matrix2.plugin.PluginConfig
import app.matrix2.supervisor.ProcessSupervisor
import app.matrix2.supervisor.SupervisorServiceConnection
import app.matrix2.util.MatrixLog
import app.matrix2.util.ProcessUtil
import app.matrix2.util.ReflectField
import app.matrix2.util.ReflectMethod
import com.tencent.matrix.lifecycle.supervisor.SupervisorPacemaker
import com.tencent.matrix.lifecycle.supervisor.SupervisorService
import java.lang.reflect.Field

/**
 * pConfig is passed unchanged to every plugin's init. config supplies the lifecycle,
 * foreground-service, overlay and supervisor settings, and is only read during construction.
 */
class MatrixSdk private constructor(
    val application: Application,
    pConfig: PluginConfig,
    val plugins: HashSet<MatrixPlugin>,
    config: MatrixConfig
) {

    companion object {

        /**
         * Volatile, so a value stored inside initInstance's lock is visible to getInstance's
         * unlocked read.
         */
        @Volatile
        var INSTANCE: MatrixSdk? = null

        fun getInstance(): MatrixSdk {
            INSTANCE?.let { return it }
            // Throws when initInstance has not stored an instance yet.
            throw RuntimeException("you must init Matrix sdk first")
        }

        /**
         * The first registration wins. A later call keeps the stored instance, logs a warning and
         * returns that stored one, so the result can differ from sdk.
         */
        fun initInstance(sdk: MatrixSdk): MatrixSdk? {
            return synchronized(MatrixSdk::class.java) {
                if (INSTANCE == null) {
                    INSTANCE = sdk
                } else {
                    MatrixLog.w("Matrix.Matrix", "Matrix instance is already set. this invoking will be ignored")
                }
                INSTANCE
            }
        }
    }

    init {
        run {
            // The flag is set before the activity check, so even when that check aborts the
            // hooking, no later construction in this process tries again.
            if (!InitFlags.processLifecycleInit) {
                InitFlags.processLifecycleInit = true
                //检查是否在application 启动后调用
                if (kotlin.runCatching {
                        val activityThreadClazz: Class<*> = Class.forName("android.app.ActivityThread")
                        val activityManagerObject: Any? = activityThreadClazz.getMethod("currentActivityThread").invoke(null)
                        val activitiesField: Field = activityThreadClazz.getDeclaredField("mActivities")
                        activitiesField.isAccessible = true
                        activitiesField.get(activityManagerObject) as Map<*, *>?
                    }.onFailure {
                        MatrixLog.e(
                            "Matrix.ProcessLifecycleOwnerInit",
                            it, ""
                        )
                    }
                    .getOrNull()?.isNotEmpty() == true
                ) {
                    MatrixLog.w(
                        "Matrix.ProcessLifecycleOwnerInit",
                        "Matrix Warning: Matrix might be inited after launching first Activity, which would disable some features like ProcessLifecycleOwner, pls consider calling MultiProcessLifecycleInitializer#init manually or initializing matrix at Application#onCreate"
                    )
                    // Leaves only this outer run block, so supervisor setup and plugin init below
                    // still happen.
                    return@run
                }else{
                    LifecycleConfigHolder.config = config.lifecycleConfig

                    with(ProcessLifecycle) {
                        activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        processName = ProcessUtil.getProcessName(application)
                        packageName = ProcessUtil.getPackageName(application)
                        activities =
                            try {
                                // packageName!! is inside the try, so a null package name is
                                // caught like any lookup failure and leaves activities null.
                                application.packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES).activities
                            } catch (e: Throwable) {
                                MatrixLog.e("Matrix.ProcessLifecycle", e, "")
                                null
                            }
                        // Called only after activityManager, processName, packageName and
                        // activities have all been assigned above.
                        init(application)
                        MatrixLog.i("Matrix.ProcessLifecycle", "init for [$processName]")
                    }

                    with(ForegroundServiceLifecycle) {
                        val enableFgServiceMonitor = config.enableFgService
                        // activityManager is set before the enable and API checks, so it is
                        // assigned even when the hook is skipped.
                        activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        if (!enableFgServiceMonitor) {
                            MatrixLog.i("Matrix.lifecycle.FgService", "disabled")
                            return@with
                        }

                        // API levels above 32 are refused here, and the overlay hook below uses
                        // the same cutoff.
                        if (Build.VERSION.SDK_INT > 32) {
                            MatrixLog.w(
                                "Matrix.lifecycle.FgService",
                                "NOT support for api-level " + Build.VERSION.SDK_INT + " yet!!!"
                            )
                            return@with
                        }

                        try {
                            kotlin.run {
                                val activityThreadHandlerField =
                                    Class.forName("android.app.ActivityThread")
                                        .getDeclaredField("mH").apply { isAccessible = true }
                                val activityThreadMethod =
                                    Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").apply { isAccessible = true }
                                val activityThreadObject = activityThreadMethod.invoke(null)
                                // services holds the ActivityThread's mServices map, read
                                // reflectively from the current ActivityThread.
                                services =
                                    Class.forName("android.app.ActivityThread").getDeclaredField("mServices").run {
                                        isAccessible = true
                                        get(activityThreadObject) as ArrayMap<*, *>
                                    }
                                // handler is the ActivityThread's mH handler, whose callback is
                                // wrapped next.
                                handler = activityThreadHandlerField[activityThreadObject]!! as Handler
                                Handler::class.java.getDeclaredField("mCallback").apply {
                                    isAccessible = true
                                }.run {
                                    // The existing callback, possibly null, is passed into
                                    // ServiceHandlerCallback, which then becomes mCallback; the
                                    // log records its class name or null.
                                    val andedCallback = get(handler) as Handler.Callback?
                                    set(handler, ForegroundServiceLifecycle.ServiceHandlerCallback(andedCallback))
                                    MatrixLog.i("Matrix.lifecycle.FgService", "origin is " + andedCallback?.javaClass?.name)
                                }
                            }
                        } catch (e: Throwable) {
                            // Fields assigned before a failing step keep their values, so services
                            // can be set while handler or the callback swap are not.
                            MatrixLog.e("Matrix.lifecycle.FgService", e, "")
                        }
                    }

                    with(OverlayWindowLifecycle) {
                        val enableProviderMonitor = config.enableOverlayLifecycle
                        if (!enableProviderMonitor) {
                            MatrixLog.i("Matrix.OverlayWindowLifecycleOwner", "disabled")
                            return@with
                        }
                        if (Build.VERSION.SDK_INT > 32) {
                            MatrixLog.w(
                                "Matrix.OverlayWindowLifecycleOwner",
                                "NOT support for api-level " + Build.VERSION.SDK_INT + " yet!!!"
                            )
                            return@with
                        }

                        try {
                            kotlin.run {
                                // return@with leaves the whole OverlayWindowLifecycle block, so
                                // mRoots is never wrapped twice.
                                if (injected) {
                                    MatrixLog.w("Matrix.OverlayWindowLifecycleOwner", "already injected")
                                    return@with
                                }

                                val windowManagerGlobalClazz = Class.forName("android.view.WindowManagerGlobal")
                                val windowManagerGlobalObject = ReflectMethod(
                                    windowManagerGlobalClazz,
                                    "getInstance"
                                ).invoke(null)
                                val mLock: Any = AppCompatDelegateImpl.h.N(
                                    windowManagerGlobalClazz,
                                    "mLock",
                                    windowManagerGlobalObject
                                )

                                // mRoots is read, wrapped and written back while synchronized on
                                // the mLock object, so the swap cannot interleave with other code
                                // holding that monitor.
                                synchronized(mLock) {
                                    val mRoots = AppCompatDelegateImpl.h.N(
                                        windowManagerGlobalClazz,
                                        "mRoots",
                                        windowManagerGlobalObject
                                    ) as ArrayList<Any>
                                    // The wrapper receives the current list and
                                    // overlayRootsCallback. It replaces mRoots in
                                    // WindowManagerGlobal, and the same object is kept in
                                    // this.overlayRoots.
                                    val overlayRoots = OverlayRoots(mRoots, overlayRootsCallback)

                                    ReflectField<Any>(
                                        windowManagerGlobalClazz,
                                        "mRoots"
                                    ).set(windowManagerGlobalObject, overlayRoots, false)

                                    this.overlayRoots = overlayRoots
                                }

                                // Reached only after every reflective step succeeded; on any
                                // exception injected stays false.
                                injected = true
                            }
                        } catch (e: Throwable) {
                            MatrixLog.e("Matrix.OverlayWindowLifecycleOwner", e, "")
                        }
                    }
                }
            }
        }

        // Assigned on every construction, even when the lifecycle block above returned early.
        ProcessSupervisor.config = config.supervisorConfig
        run {
            // A null config counts as disabled, the same as enabled being false.
            if (ProcessSupervisor.config?.enabled == true) {
                ProcessSupervisor.application = application
                // Supervisor-side setup runs only where shouldInitSupervisor agrees; the binding
                // below runs in every process where the supervisor is enabled.
                if (ProcessSupervisor.shouldInitSupervisor()) {
                    SupervisorService.i.a(application)
                    MatrixLog.i(ProcessSupervisor.getLogTag(), "initSupervisor")
                }

                // A null bindFlag counts as false. True binds with BIND_AUTO_CREATE. False binds
                // with BIND_WAIVE_PRIORITY alone, which does not create the service if it is not
                // already running.
                val useForeground = ProcessSupervisor.config?.bindFlag ?: false
                val serviceIntent = Intent(application, SupervisorService::class.java)
                SupervisorPacemaker.d.a(application)
                application.bindService(
                    serviceIntent,
                    SupervisorServiceConnection(
                        application, serviceIntent
                    ),
                    if (useForeground) Context.BIND_AUTO_CREATE else Context.BIND_WAIVE_PRIORITY
                )
                MatrixLog.i(ProcessSupervisor.getLogTag(), "inCharge")
                if (ProcessSupervisor.shouldInitSupervisor()) {
                    return@run
                }
                return@run
            }
            MatrixLog.i("Matrix.ProcessSupervisor", "Supervisor is disabled")

        }

        // Plugins are initialized last, after lifecycle and supervisor setup, in the HashSet's
        // unspecified order.
        for (plugin in plugins) {
            plugin.init(application, pConfig)
        }
    }

    /**
     * Matches on the exact runtime class name, so a plugin that is a subclass of clazz is not
     * found. It returns the first match through an unchecked cast, or null.
     */
    fun <T : MatrixPlugin> getPlugin(clazz: Class<T>): T? {
        val className = clazz.name
        for (plugin in plugins) {
            if (plugin.javaClass.name == className) {
                return plugin as T
            }
        }
        return null
    }
}
