/*
 * Uses a content provider's onCreate as an early startup hook. It installs RxErrorHandler, builds
 * nine startup tasks in a fixed order and counts those whose c() returns true. It hands the list,
 * the count and a config to e.a0.d.b, calls b(null) on the result and keeps it in
 * StartupTimeHolder. It then installs CrashHandler at most once and records startRealtime.
 */
package com.alnevia.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import app.privacy.PrivacyUtils
import app.rxerror.CrashHandler
import app.rxerror.RxErrorHandler
import app.startup.StartupCostReporter
import app.startup.StartupTimeHolder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.startup.task.ARouterTask
import com.alnevia.startup.task.AppCreateAsyncInitTask
import com.alnevia.startup.task.AppNetPreConnTask
import com.alnevia.startup.task.AppNetTask
import com.alnevia.startup.task.AppOnCreateTask
import com.alnevia.startup.task.AppSensorTask
import com.alnevia.startup.task.CoroutineFacebookTask
import com.alnevia.startup.task.LogMMKVTask
import com.alnevia.startup.task.MatrixTask
import e.a0.d.g.b
import e.a0.d.j.c

class StartProvider : ContentProvider() {
    companion object {
        @JvmStatic
        var startRealtime: Long = 0
    }


    override fun onCreate(): Boolean {
        val application: Context = context!!.applicationContext
        // Only the trace pair depends on the privacy check; all setup below runs whether or not
        // privacy is pending.
        if (!PrivacyUtils.isPrivacyPending(application)) {
            AppMethodBeat.i(40404);
            AppMethodBeat.o(40404);
        }

        RxErrorHandler.install()

        var startupListener: StartupCostReporter = StartupCostReporter()
        var config = b(
            false, startupListener, null
        )

        // Tasks are added in a fixed sequence, and the list passed on keeps that sequence.
        var startupTasks = ArrayList<c>()

        val logMMKVTask = LogMMKVTask()
        startupTasks.add(logMMKVTask)

        val aRouterTask = ARouterTask()
        startupTasks.add(aRouterTask)

        val coroutineFacebookTask = CoroutineFacebookTask()
        startupTasks.add(coroutineFacebookTask)

        val appNetTask = AppNetTask()
        startupTasks.add(appNetTask)

        val appSensorTask = AppSensorTask()
        startupTasks.add(appSensorTask)

        val appOnCreateTask = AppOnCreateTask()
        startupTasks.add(appOnCreateTask)

        val appCreateAsyncInitTask = AppCreateAsyncInitTask()
        startupTasks.add(appCreateAsyncInitTask)

        val appNetPreConnTask = AppNetPreConnTask()
        startupTasks.add(appNetPreConnTask)

        val matrixTask = MatrixTask()
        startupTasks.add(matrixTask)

        val tasks: MutableList<c> = mutableListOf()
        // executeSize counts the tasks whose c() is true. If three of the nine return true, it is
        // 3, while tasks still holds all nine.
        var executeSize = 0
        for (startupTask in startupTasks) {
            tasks.add(startupTask)
            if (startupTask.c()) executeSize++
        }
        var monitor =
            e.a0.d.b(
                application.applicationContext,
                tasks,
                executeSize,
                config,
                null
            )
        // The monitor gets b(null) before it is published to StartupTimeHolder.
        monitor.b(null)
        StartupTimeHolder.monitor = monitor

        // Install the crash handler once, chaining to the previous default handler
        synchronized(CrashHandler.Companion) {
            AppMethodBeat.i(50751);
            // The lock on CrashHandler.Companion and this null check make any later call keep the
            // handler already installed.
            if (CrashHandler.instance != null) {
                AppMethodBeat.o(50751);
            } else {
                // The handler in place before this one is captured and passed into CrashHandler.
                val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                CrashHandler.instance = CrashHandler(application, defaultHandler, null)
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                AppMethodBeat.o(50751);
            }
        }

        // This is recorded after all the setup above, on the elapsedRealtime clock, which keeps
        // counting through deep sleep.
        startRealtime = SystemClock.elapsedRealtime()

        return true
    }

    /**
     * query, getType, insert, delete and update serve no data and return null or 0 for every
     * argument.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
