/*
 * Builds analytics events for web pages: share clicks and impressions, page and H5 load outcomes,
 * web engine load time and download results, each sent through ReportRequest.reportIfEnabled. The
 * share, engine and download events use the long ReportRequest constructor, with the reporting
 * switch taken from SensorsDataWrapper. The two load events use the builder with force reporting.
 * Both load events read the shared enterTimes counter, but only reportH5Load advances it, so
 * reportPageLoadStatus sends the count left by the last H5 load.
 */
package app.web.bridge

import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import app.lifecycle.ActivityTracker
import app.report.SensorsDataWrapper
import app.report.ReportRequest
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * 网页水平埋点
 *
 */
object WebPageStats {

    /**
     * Process-wide count of reportH5Load calls that passed the beginTime check; it is set to -1
     * once it reaches Int.MAX_VALUE.
     */
    @JvmField
    var enterTimes: Int = 0

    @JvmStatic
    fun reportShareClick(url: String?, name: String, source: String?) {
        // source goes into the extras map only when non-null, and an empty map is passed as null
        // rather than as an empty HashMap.
        val eventExtras = LinkedHashMap<String, Any?>()
        if (source != null) {
            eventExtras["source"] = source
        }
        ReportRequest("click_share_activity",
                hashMapOf<String,Any?>().apply {
                    put("share", name)
                    // A null url is sent as an empty string, so the url key is always present.
                    put("url", url ?: "")
                },
                null, null, null,
                if (eventExtras.isNotEmpty()) HashMap(eventExtras) else null,
                null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
                .apply { silent = false }
                .reportIfEnabled()
    }

    @JvmStatic
    fun reportShareImpression(url: String?, source: String?) {
        val extras = LinkedHashMap<String, Any?>()
        if (source != null) {
            extras["source"] = source
        }

        ReportRequest("imp_share_activity",
                hashMapOf<String,Any?>().apply {
                    put("url", url ?: "")
                },
                null, null, null,
                if (extras.isNotEmpty()) HashMap(extras) else null,
                null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
                .apply { silent = false }
                .reportIfEnabled()
    }

    @JvmStatic
    fun reportLoadSuccess(url: String?, preload: Int, source: String?, beginTime: Long) {
        reportH5Load(url, preload, source, beginTime, "success")
    }

    @JvmStatic
    fun reportLoadFailure(
        url: String?,
        preload: Int,
        source: String?,
        beginTime: Long,
        errorCode: Int?,
        errorMsg: String?
    ) {
        // Both load wrappers forward to reportH5Load, which drops the event when beginTime is 0.
        reportH5Load(url, preload, source, beginTime, "fail", errorCode, errorMsg)
    }

    /**
     * 上报 Event: web_page_load_status
     */
    @JvmStatic
    fun reportPageLoadStatus(url: String?, preload: Int, beginTime: Long, status: String) {
        ReportRequest.Builder().apply {
            this.eventName = "web_page_load_status"
            addObjectExtra("url", url)
            addObjectExtra("status", status)
            addObjectExtra("enter_times", enterTimes)
            // Elapsed time uses the monotonic elapsedRealtime clock, so beginTime must come from
            // SystemClock.elapsedRealtime too; a begin of 5000 and a now of 5800 gives 800. Unlike
            // reportH5Load, this method has no zero-beginTime guard and does not advance
            // enterTimes.
            addObjectExtra("loading_time_ms", SystemClock.elapsedRealtime() - beginTime)
            // preload is sent as a string, so 1 becomes "1".
            addObjectExtra("preload",preload.toString())
            enableForceReport()
        }.build().reportIfEnabled()
    }

    /**
     * 上报 Web 引擎加载时间
     */
    @JvmStatic
    fun reportEngineLoadTime(loadingTimeMs: Long) {
        // The first map is empty here, and the load time travels only in the extras map.
        ReportRequest("web_engine_load_time",
                hashMapOf<String,Any?>(),
                null, null, null,
                hashMapOf<String,Any?>().apply {
                    put("loading_time_ms", loadingTimeMs)
                },
                null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
                .apply { silent = false }
                .reportIfEnabled()
    }

    fun reportH5Load(url: String?, preload: Int = 0, source: String?, beginTime: Long, status: String?,
        errorCode: Int? = null, errorMsg: String? = null) {
        // 未记录开始时间时不上报
        if (beginTime == 0L) {
            return
        }

        val resourceSource = if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            if (uri.isHierarchical) {
                uri.getQueryParameter("source")
            } else {
                source
            }
        } else {
            source
        }

        // 更新打开网页次数
        if (enterTimes < Int.MAX_VALUE) {
            // The counter is incremented before the event is built, so the first reported load
            // carries 1. At Int.MAX_VALUE the next call stores -1, and counting then resumes at 0,
            // 1 and so on.
            enterTimes++
        } else {
            enterTimes = -1
        }

        ReportRequest.Builder().apply {
            this.eventName = "imp_h5"
            addObjectExtra("url", url)
            addObjectExtra("status", status)
            addObjectExtra("source", resourceSource)
            addObjectExtra("enter_times", enterTimes)
            addObjectExtra("loading_time_ms", SystemClock.elapsedRealtime() - beginTime)
            addObjectExtra("preload",preload.toString())
            // error_code and error_msg are added only when non-null, so success events omit them.
            errorCode?.let { addObjectExtra("error_code", it) }
            errorMsg?.let { addObjectExtra("error_msg", it) }
            enableForceReport()
        }.build().reportIfEnabled()
    }

    fun reportDownloadResult(status: String) {
        ReportRequest("h5_download_result",
                hashMapOf<String,Any?>(),
                null, null, null,
                hashMapOf<String,Any?>().apply {
                    // is_front reflects ActivityTracker.inForeground at the moment of reporting,
                    // not when the download started.
                    put("is_front", ActivityTracker.inForeground)
                    put("status", status)
                },
                null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
                .apply { silent = false }
                .reportIfEnabled()
    }

}
