/*
 * Runs the app's async service setup after AppOnCreateTask, but only once privacy consent is no
 * longer pending; while consent is pending the task does nothing and returns null, and the context
 * must be an Application or the cast throws.
 */
package com.alnevia.startup.task

import android.app.Application
import android.content.Context
import com.foundation.startup.task.StartupNode
import com.foundation.startup.task.StartupTask
import app.privacy.PrivacyUtils
import app.startup.AppAsyncInit

class AppCreateAsyncInitTask: StartupTask() {
    override fun getName(): String = name
    private val name: String = "AppCreateAsyncInitTask"
    override fun execute(context: Context): Any? {
        if (!PrivacyUtils.isPrivacyPending(context)) {
            AppAsyncInit.instance.initServices(context as Application)
        }
        return null
    }

    override fun dependencies(): MutableList<Class<out StartupNode<*>>>? {
        return mutableListOf(AppOnCreateTask::class.java)
    }
}
