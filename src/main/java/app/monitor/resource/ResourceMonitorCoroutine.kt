/*
 * Reports the process's current thread count up to two times, each after waiting the report
 * strategy's interval. The monitor's count and mReportStrategy are shared state. They are read
 * again on every pass, so a strategy change affects the next delay and report. The delay runs in
 * the caller's context, while counting and reporting run on the IO dispatcher.
 */
package app.monitor.resource

import app.coroutine.CoroutineProvider
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 按上报策略的间隔上报当前线程数，最多上报两次
 */
internal class ResourceMonitorCoroutine(private val monitor: ResourceMonitor) {

    suspend fun run() {
        // count is increased even when the strategy is not visible, so the loop still ends after
        // two passes.
        while (monitor.count < 2){
            delay(monitor.mReportStrategy.timestamp)
            withContext(CoroutineProvider.instance.ioDispatcher) {
                // times holds the value before the increment: 0 on the first report, 1 on the
                // second.
                val times = monitor.count++
                val strategy = monitor.mReportStrategy
                if (strategy.isVisible) {
                    val params = HashMap<String, String>()
                    // Counts live threads as the keys of the stack-trace map.
                    val threadCount = Thread.getAllStackTraces().keys.size
                    val eventProperties = HashMap<String, Any>().apply {
                        this["thread_count"] = threadCount
                        this["times"] = times
                        // Approximate elapsed time: a timestamp of 60000 gives 60000 on the first
                        // report and 120000 on the second, provided the strategy did not change.
                        this["duration"] = (times + 1) * strategy.timestamp
                    }
                    val enabled = SensorsDataWrapper.getInstance().reportEnabled
                    val event = ReportEvent(
                        "sensor_thread_count",
                        params,
                        null,
                        null,
                        null,
                        eventProperties,
                        null,
                        null,
                        false,
                        false,
                        true,
                        enabled,
                        false,
                        false
                    )
                    event.cacheable = false
                    event.report()
                }
            }
        }
    }
}
