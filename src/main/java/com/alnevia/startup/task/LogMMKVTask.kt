/*
 * Sets up logging and MMKV storage ahead of the tasks that depend on it, such as ARouterTask,
 * AppNetTask and AppSensorTask. LogFactory gets its provider first, then LogRecorder starts in the
 * logs directory with the developer pref app_log_enable (default false) as its flag, and MMKV is
 * initialized last.
 */
package com.alnevia.startup.task

import android.content.Context
import com.foundation.startup.annotation.Priority
import com.foundation.startup.task.StartupTask
import app.abtest.DeveloperModeFragment
import app.startup.providers.ApplicationProvider
import com.alnevia.storage.MmkvManager
import lib.android.util.file.io.DeepLinkRouter
import miui.common.log.LogRecorder
import sdk.common.log.core.LogFactory

@Priority(priority = -1)
class LogMMKVTask : StartupTask() {
    private val name: String = "LogMMKVTask"
    override fun getName(): String {
        return name
    }

    override fun execute(context: Context): Any? {
        LogFactory.factory = ApplicationProvider(context)
        val appLogEnabled = DeveloperModeFragment.getPreferences().getBoolean("app_log_enable", false)
        LogRecorder.startRecording(DeepLinkRouter.buildDir(context, "logs"), 5 * 1024 * 1024L, appLogEnabled)
        MmkvManager.instance.init(context)
        return null
    }
}
