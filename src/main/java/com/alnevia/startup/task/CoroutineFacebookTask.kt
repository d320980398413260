/*
 * Launches the FacebookTaskCoroutine block on the app scope without waiting for it. Then, only
 * when privacy consent is not pending, it calls e.k.g0.m(context); any exception from that call is
 * reported through ErrorReporter, and the task still returns null.
 */
package com.alnevia.startup.task

import android.content.Context
import com.foundation.startup.task.StartupTask
import app.error.ErrorReporter
import app.privacy.PrivacyUtils
import app.startup.providers.FacebookTaskCoroutine
import kotlinx.coroutines.launch
import app.coroutine.AppDispatchers

class CoroutineFacebookTask : StartupTask() {
    private val name: String = "CoroutineFacebookTask"

    override fun getName(): String {
        return name
    }

    override fun execute(context: Context): Any? {
        AppDispatchers.scope().launch(
            block = FacebookTaskCoroutine(null)
        )
        if (!PrivacyUtils.isPrivacyPending(context)) {
            runCatching { e.k.g0.m(context) }
                .onFailure {
                    ErrorReporter.report(it)
                }
        }
        return null
    }
}
