/*
 * Times a video feed load, reports it as an analytics event, and then tells a weakly held listener
 * that loading ended. Timing reports go out only while startTimeMs holds a positive start time,
 * and the time is measured against elapsedRealtime. Success arrives through onDataChanged and
 * failure through onStateChanged.
 */
package app.norteria

import android.os.SystemClock
import app.nearby.loader.FlowItemStore
import lib.api.error.ApiError
import app.report.ReportRequest
import app.report.SessionActionsRecorder
import app.util.UserUtils
import com.alnevia.data.beans.BaseFlowItem
import java.lang.ref.WeakReference

object VideoLoadReporter {
    val callback = VideoLoadCallback()

    /**
     * The listener is held weakly, so once it has been collected the finish calls do nothing.
     */
    var listenerRef: WeakReference<LoadListener>? = null

    var startTimeMs = 0L

    private fun reportVideoLoad(loadingTimeMs: Long, error: String?, fromCache: Boolean) {
        ReportRequest.Builder().apply {
            eventName = "imp_start_videorequest"
            addObjectExtra("loading_time_ms", loadingTimeMs)
            addObjectExtra("first_open", UserUtils.getFirstStartFlag())
            addObjectExtra("error", error)
            addObjectExtra("type", if (fromCache) "cache" else "request")
            enableForceReport()
        }.build().reportIfEnabled()
    }

    class VideoLoadCallback : FlowItemStore.Listener {
        override fun onItemChanged(item: BaseFlowItem) {}

        override fun onDataChanged(isRefresh: Boolean, hasError: Boolean, dataList: List<BaseFlowItem>) {
            // On success, the load time is reported, the items go to the pre-cache manager
            // starting at index 0, and the listener hears that loading finished.
            if (!hasError) {
                if (startTimeMs > 0) {
                    reportVideoLoad(SystemClock.elapsedRealtime() - startTimeMs, null, hasError)
                }

                if (dataList.size > 0) {
                    PreCacheManager.getInstance().preCache(dataList, 0, false)
                }

                listenerRef?.get()?.onLoadFinish()
            } else {
                // When there is an error, no report is sent and the listener is not called. Only
                // the last item's channel and trace ids go to the session recorder.
                if (dataList.isNotEmpty())  {
                    dataList[dataList.size - 1].let {
                        SessionActionsRecorder.getInstance().updateSessionInfo(it.channelId, it.traceId)
                    }
                }
            }
        }

        override fun onStateChanged(isLoading: Boolean, e: ApiError) {
            if (startTimeMs > 0) {
                val elapsedTime = SystemClock.elapsedRealtime() - startTimeMs
                val errorMsg = e.error?.toString() ?: "unknown"
                reportVideoLoad(elapsedTime, errorMsg, false)
            }

            listenerRef?.get()?.onLoadFinish()
        }
    }

    interface LoadListener {
        fun onLoadStart()
        fun onLoadFinish()
    }
}
