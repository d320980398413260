package app.video.upload

import app.report.ReportEvent

/**
 * Sensors events of video download and upload: the download requests and results of the detail
 * download page, and the failed-upload window.
 */
object StatsReporter {
    /**
     * One download step: action is "request", "download" or the failing source, success whether
     * it worked, duration the video length in ms and fromType the entry page.
     */
    @JvmStatic
    fun report(action: String?, success: Boolean, duration: Long, fromType: String?) {
        val builder = ReportEvent.Builder()
        builder.eventName = "video_download"
        builder.addSensorsParams(
            hashMapOf<String, Any>(
                "action" to (action ?: ""),
                "result" to if (success) "1" else "0",
                "video_duration" to duration,
                "from" to (fromType ?: "")
            )
        )
        builder.enableSensors()
        builder.build().dispatch()
    }

    /** The failed-upload window was shown. */
    @JvmStatic
    fun reportFailedWindowImp() {
        val builder = ReportEvent.Builder()
        builder.eventName = "imp_upload_failed_window"
        builder.enableSensors()
        builder.build().dispatch()
    }

    /** A button of the failed-upload window was clicked: "retry" or "cancel". */
    @JvmStatic
    fun reportFailedWindowClick(action: String) {
        val builder = ReportEvent.Builder()
        builder.eventName = "click_upload_failed_window"
        builder.addSensorsParams(hashMapOf<String, Any>("action" to action))
        builder.enableSensors()
        builder.build().dispatch()
    }

    /**
     * The trim bar of the edit page was released after a drag: "time_frame" for a range handler,
     * "moment_line" for the seek line.
     */
    @JvmStatic
    fun reportEvent(position: String) {
        val builder = ReportEvent.Builder()
        builder.eventName = "click_video_edit_bar"
        builder.addSensorsParams(hashMapOf<String, Any>("position" to position))
        builder.enableSensors()
        builder.build().dispatch()
    }

    /** The follow-guide panel of the effect preview was shown. */
    @JvmStatic
    fun impFollowGuideWindow() {
        val builder = ReportEvent.Builder()
        builder.eventName = "imp_follow_guide_window"
        builder.enableSensors()
        builder.build().dispatch()
    }

    /** An option of the follow-guide panel was clicked, e.g. "text". */
    @JvmStatic
    fun reportFollowClick(action: String) {
        val builder = ReportEvent.Builder()
        builder.eventName = "click_follow_guide_window"
        builder.addSensorsParams(hashMapOf<String, Any>("action" to action))
        builder.enableSensors()
        builder.build().dispatch()
    }

    /**
     * A click on the cover and title page ("back", "finish" or "title"), with the video's feature,
     * the page's source and whether the cover was changed.
     */
    @JvmStatic
    fun reportClick(feature: String?, position: String, source: String?, coverChanged: Boolean) {
        val builder = ReportEvent.Builder()
        builder.eventName = "click_cover_page"
        builder.addSensorsParams(hashMapOf<String, Any>("content_feature" to (feature ?: ""), "position" to position,
            "source" to (source ?: ""), "cover_changed" to coverChanged))
        builder.enableSensors()
        builder.build().dispatch()
    }

    /** The base-info step of an upload ended: its status, time taken in ms and the video id. */
    @JvmStatic
    fun reportBaseInfoResult(contentStatus: String, duration: Long, videoId: String?) {
        val builder = ReportEvent.Builder()
        builder.eventName = "base_info_upload"
        builder.addParam("content_status", contentStatus)
        builder.addParam("video_id", videoId ?: "")
        builder.addExtra("duration", duration)
        builder.withDefaults()
        builder.build().report()
    }
}
