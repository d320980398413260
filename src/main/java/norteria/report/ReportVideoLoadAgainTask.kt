/*
 * Sends a "video_request_again" analytics event for a video reload attempt. String fields go into
 * one map, playback metrics become typed extras, and tracing fields from AnalyticsExtras sit in a
 * second map that is merged last, before the forced request reaches reportIfEnabled.
 */
package norteria.report

import app.cloudconfig.CloudConfigManager
import app.report.AnalyticsExtras
import app.report.ReportRequest
import app.status.LanguageSettings
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

fun reportVideoLoadAgain(
    enterWay: Int,
    zalsaViaItem: ZalsaViaItem,
    success: Boolean,
    reason: String?,
    decoderType: String,
    loadingTime: Long,
    videoLength: Long,
    preCacheSpeed: Long,
    preCacheErrorNum:Int,
    playProgress: Float,
    bufferNum: Int,
    videoWidth: Int,
    videoHeight: Int
) {
    AppMethodBeat.i(42214)
    val params = HashMap<String, String>()
    params["enter_detail_way"] = AppUtils.getCategoryName(enterWay)
    params["content_id"] = zalsaViaItem.docId
    // A saved auto-play choice wins, and the cloud config value decides only when no choice has
    // been saved.
    val autoPlay = if(LanguageSettings.getInstance().hasAutoPlaySetting())LanguageSettings.getInstance().isAutoPlayEnabled() else CloudConfigManager.isAutoPlayNext()
    params["auto_play"] = if (autoPlay) "on" else "off"
    params["is_success"] = if (success) "success" else "fail"
    // The map holds only non-null strings, so a missing reason leaves the key out instead of
    // storing null.
    if (reason != null) {
        params["reason"] = reason
    }
    params["decoder_type"] = decoderType

    // This map is typed as Any so it can be merged with putAllObjects alongside the object extras,
    // rather than through addStrings.
    val traceParams = HashMap<String, Any>()
    AnalyticsExtras.putVideoUrlParam(traceParams, zalsaViaItem)
    AnalyticsExtras.putFollowStatus(traceParams, zalsaViaItem)
    ReportRequest.Builder().apply {
        eventName = "video_request_again"
        addStrings(params)
        // Object extras keep numbers as Long, Int or Float instead of turning them into strings.
        addObjectExtra("loading_time_ms", loadingTime)
        addObjectExtra("video_length", videoLength)
        addObjectExtra("cur_bitrate", zalsaViaItem.currentBitRates)
        addObjectExtra("pre_cache_speed", preCacheSpeed)
        addObjectExtra("pre_cache_error_num", preCacheErrorNum)
        addObjectExtra("play_progress", playProgress)
        addObjectExtra("buffer_num", bufferNum)
        addObjectExtra("wide_resolution", videoWidth)
        addObjectExtra("high_resolution", videoHeight)
        addObjectExtra("video_id", zalsaViaItem.videoId)
        enableForceReport()
        putAllObjects(traceParams)
    }.build().reportIfEnabled()
    AppMethodBeat.o(42214)
}
