/*
 * Sends a "video_play_duration" event for how long a video was watched. The string map holds item
 * metadata, auto-play state, the backup flag, the cached city and state, and an optional
 * sub-channel. Watch times and the buffering and preset flags are added as object extras.
 */
package norteria.report

import app.cloudconfig.CloudConfigManager
import app.location.listener.LocationCache
import app.report.ReportRequest
import app.status.LanguageSettings
import app.util3.AppUtils
import app.video.backup.BackupVideoManager
import at.span.AtTextHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.util4.JsonUtils

fun reportVideoPlayDuration(
    enterWay: Int,
    zalsaViaItem: ZalsaViaItem,
    playDuration: Long,
    totalDuration: Long,
    currentVideoLoadAgain: Boolean
) {
    AppMethodBeat.i(42165)
    // Values are nullable, so item fields and cached location parts can be stored even when they
    // are null.
    val params = HashMap<String, String?>()
    params["enter_detail_way"] = AppUtils.getCategoryName(enterWay)
    params["content_tag"] = JsonUtils.toJson(zalsaViaItem.tagKeys)
    params["content_id"] = zalsaViaItem.docId
    params["channel"] = zalsaViaItem.reportChannel
    params["follow_status"] = NorteRiaDataReportHelper.Companion.followStatusFor(zalsaViaItem)
    // This uses the same precedence as the reload report: a saved auto-play choice beats the cloud
    // default.
    val autoPlay = if (LanguageSettings.getInstance().hasAutoPlaySetting()) LanguageSettings.getInstance().isAutoPlayEnabled() else CloudConfigManager.isAutoPlayNext()
    params["auto_play"] = if (autoPlay) "on" else "off"
    params["article_publisher"] = zalsaViaItem.source
    // Missing music tag info yields an empty key rather than null.
    params["music_key"] = (zalsaViaItem.tagInfo.musicTagInfo?.effectKey) ?: ""
    params["if_backup_video"] =
        if (BackupVideoManager.isBackupVideo(zalsaViaItem)) "1" else "0"

    val (city, region) = LocationCache.getCityAndState()
    params["city"] = city
    params["state"] = region

    // sub_channel is written only when the helper returns a path.
    AtTextHelper.instance.getFollowReportPath(zalsaViaItem)?.let {
        params["sub_channel"] = it
    }
    ReportRequest.Builder().apply {
        eventName = "video_play_duration"
        addStrings(params)
        addObjectExtra("play_duration", playDuration)
        addObjectExtra("total_duration", totalDuration)
        addObjectExtra("is_buffering", currentVideoLoadAgain)
        // The preset flag is sent as 1 or 0, while is_buffering keeps its Boolean type.
        addObjectExtra("if_pre_buried",if(zalsaViaItem.isPresetVideo)1 else 0)
        enableForceReport()
    }.build().also { it.reportIfEnabled() }
    AppMethodBeat.o(42165)
}
