package app.core.report

import app.report.AdjustStartJob
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the "app_start" report (with the time the app came to the foreground) off the main
 * thread; launched by ActivityTracker when the first activity starts.
 */
class AppStartReportCoroutine(
    private val startTime: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AdjustStartJob(startTime).run()
    }
}
