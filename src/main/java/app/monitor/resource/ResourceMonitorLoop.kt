/*
 * Periodically counts live threads and sends the count as a sensor report. startResourceMonitor
 * builds a ReportStrategy from the options and stores it in both StrategyHolder and the shared
 * MonitorState, then launches the loop in the background scope. Both must be set before launch,
 * because the loop and the reporter read them as lateinit values. Each pass waits one interval,
 * then reports on the background dispatcher.
 */
package app.monitor.resource

import app.coroutine.AppDispatchers
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts the thread-count reports with the registered options (LazyStateHolder.startReport): the
 * first after one interval, at most two.
 */
fun startResourceMonitor(options: CacheOptions) {
    val strategy = ReportStrategy(options.isEnabled, options.isVisible, false, false, options.timestamp)
    StrategyHolder.strategy = strategy
    val state = MonitorSingleton.stateLazy.value
    state.mReportStrategy = strategy
    AppDispatchers.backgroundScope().launch { runResourceMonitorLoop(state) }
}

internal suspend fun runResourceMonitorLoop(state: MonitorState) {
    AppMethodBeat.i(52853)
    while (true) {
        // Stop after two reports
        if (state.times >= 2) {
            AppMethodBeat.o(52853)
            return
        }
        // The interval is reread on each pass, so a change to intervalMillis applies to the next
        // wait.
        val interval = state.mReportStrategy.intervalMillis
        delay(interval)
        withContext(AppDispatchers.background()) {
            ThreadCountReporter.report(state)
        }
    }
}

private object ThreadCountReporter {
    fun report(state: MonitorState) {
        AppMethodBeat.i(52862)
        // Value before the increment; duration uses the incremented count
        val timesSnapshot = state.times++
        val strategy = StrategyHolder.strategy
        // The count rises even when logging is off, so the loop still ends after two passes
        // without sending anything.
        if (strategy.logEnabled) {
            val detail = HashMap<String, String>()
            val threadCount = Thread.getAllStackTraces().keys.size

            val dataMap = HashMap<String, Any>()
            dataMap["thread_count"] = threadCount
            dataMap["times"] = timesSnapshot
            // With a 60000 ms interval, the first report has times 0 and duration 60000, and the
            // second has times 1 and duration 120000.
            dataMap["duration"] = (timesSnapshot + 1).toLong() * strategy.intervalMillis

            val reportRequest = ReportRequest(
                "sensor_thread_count",
                detail,
                null,
                null,
                null,
                dataMap,
                null,
                null,
                false,
                false,
                true,
                SensorsDataWrapper.getInstance().reportEnabled,
                false,
                false
            )
            reportRequest.ignoreLimit = false
            reportRequest.send()
        }
        AppMethodBeat.o(52862)
    }
}
