/*
 * Sends analytics events for the draft window, the draft page and draft saving. Each method puts
 * its parameters into a string map and builds a ReportRequest named after the event. It passes the
 * current report-enabled setting from SensorsDataWrapper, clears silent and hands the request to
 * reportIfEnabled. The methods keep no state and do not depend on each other.
 */
package app.draft

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import java.util.HashMap

internal object DraftReport {
    @JvmField
    val DEFAULT_VALUE = 0

    @JvmStatic
    fun reportImpDraftWindow(channel: String) = HashMap<String, String>().apply {
        put("channel", channel)
    }.let {
        // The enabled flag is read on every call, so a change to the setting applies from the next
        // event.
        val enableReport = SensorsDataWrapper.getInstance().reportEnabled
        // The six nulls and the boolean flags are the same in all five methods; only the event
        // name and the map differ.
        ReportRequest(
            "imp_draft_window",
            it,
            null, null, null, null, null, null,
            false, false, true, enableReport, false, false
        ).run {
            // Set after construction and before reportIfEnabled, so the request goes out as not
            // silent.
            silent = false
            reportIfEnabled()
        }
    }

    @JvmStatic
    fun reportClickDraftWindow(channel: String, position: String) = HashMap<String, String>().apply {
        put("channel", channel)
        put("position", position)
    }.let {
        val enableReport = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "click_draft_window",
            it,
            null, null, null, null, null, null,
            false, false, true, enableReport, false, false
        ).run {
            silent = false
            reportIfEnabled()
        }
    }

    @JvmStatic
    fun reportDraftPageImp(videoNum: String?, source: String?) = HashMap<String, String?>().apply {
        put("video_num", videoNum)
        put("source", source)
    }.let {
        val enableReport = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "imp_draft_page",
            it,
            null, null, null, null, null, null,
            false, false, true, enableReport, false, false
        ).run {
            silent = false
            reportIfEnabled()
        }
    }

    @JvmStatic
    fun reportClickDraftPage(videoNum: String?, position: String?) = HashMap<String, String?>().apply {
        put("video_num", videoNum)
        put("position", position)
    }.let {
        val enableReport = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "click_draft_page",
            it,
            null, null, null, null, null, null,
            false, false, true, enableReport, false, false
        ).run {
            silent = false
            reportIfEnabled()
        }
    }

    @JvmStatic
    fun reportDraftSave(
        saveType: String?, videoType: String?,
        videoResult: String?, num: Int,
    ) = HashMap<String, String?>().apply {
        this@apply["save_type"] = saveType
        this@apply["video_type"] = videoType
        this@apply["video_result"] = videoResult
        // The count is turned into text, so 3 becomes "3", because the map holds only strings.
        this@apply["video_num"] = num.toString()
    }.let {
        val enableReport = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest(
            "draft_save",
            it,
            null, null, null, null, null, null,
            false, false, true, enableReport, false, false
        ).run {
            silent = false
            reportIfEnabled()
        }
    }
}
