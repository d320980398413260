/*
 * Reports how long an item's detail page was viewed as the duration_detail_page event. Two maps
 * are built from the item: reportValues keeps raw fields that may be null, with read_time as a
 * string and city and state from LocationCache, while finalValues replaces nulls with empty
 * strings, keeps read_time as a Long and adds playback, geo, refresh and backup fields plus
 * whatever AnalyticsExtras.fillExtras adds. A copy of finalValues and the raw map go into a
 * ReportRequest with empty extras, which is then sent through reportIfEnabled.
 */
package norteria.report

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.util3.AppUtils
import app.util4.JsonUtils
import app.util.StringUtils
import app.report.AnalyticsExtras
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.cloudconfig.CloudConfigManager
import app.location.listener.LocationCache
import app.report.refresh.RefreshCountManager
import app.video.backup.BackupVideoManager
import java.util.HashMap

fun reportStayTime(zalsaViaItem: ZalsaViaItem, durationTime: Long) {
    AppMethodBeat.i(42205);
    AppMethodBeat.i(42201);
    AppMethodBeat.i(42198);
    AppMethodBeat.o(42198);
    AppMethodBeat.i(42195);
    // Tag keys are parsed once to supply content_cp and content_type for both maps.
    val tagWrapper = AppUtils.parseWhitelist(zalsaViaItem.tagKeys)
    // A user's own auto play choice wins over cloud config; only when the user has none does
    // CloudConfigManager decide, so no setting and a true cloud value give auto_play on.
    val autoPlayType = if (LanguageSettings.getInstance().hasUserAutoPlaySetting()) LanguageSettings.getInstance().isAutoPlayEnabled else CloudConfigManager.isAutoPlayNext()

    val tagListStr = JsonUtils.toJson(zalsaViaItem.tagKeys)
    val reportValues = HashMap<String, Any?>()
    reportValues["content_id"] = zalsaViaItem.docId
    reportValues["read_time"] = durationTime.toString()
    reportValues["channel"] = zalsaViaItem.reportChannel
    reportValues["content_cp"] = tagWrapper.contentCp
    reportValues["content_type"] = tagWrapper.contentType
    reportValues["article_publisher"] = zalsaViaItem.source
    reportValues["recommend_id"] = AppUtils.getEId(zalsaViaItem.eid)
    reportValues["content_tag"] = tagListStr
    reportValues["auto_play"] = if (autoPlayType) "on" else "off"
    reportValues["content_language"] = zalsaViaItem.lang
    val cityAndState = LocationCache.adCityAndState
    reportValues["city"] = cityAndState.first
    reportValues["state"] = cityAndState.second

    val finalValues = HashMap<String?, Any?>()
    val contentId = zalsaViaItem.docId ?: ""
    finalValues["content_id"] = contentId
    finalValues["read_time"] = durationTime
    val channel = zalsaViaItem.reportChannel ?: ""
    finalValues["channel"] = channel
    val contentCp = tagWrapper.contentCp ?: ""
    finalValues["content_cp"] = contentCp
    val contentType = tagWrapper.contentType ?: ""
    finalValues["content_type"] = contentType
    val publisher = zalsaViaItem.source ?: ""
    finalValues["article_publisher"] = publisher
    val eid = AppUtils.getEId(zalsaViaItem.eid)
    finalValues["recommend_id"] = eid
    // A null JSON tag string becomes empty here, though reportValues keeps it as is.
    finalValues["content_tag"] = tagListStr ?: ""
    finalValues["auto_play"] = if (autoPlayType) "on" else "off"
    val videoUrl = zalsaViaItem.playUrl
    finalValues["video_encode"] = AnalyticsExtras.getVideoEncode(videoUrl)
    finalValues["protocol"] = AnalyticsExtras.getProtocol(zalsaViaItem.playUrl)
    finalValues["content_language"] = zalsaViaItem.lang ?: ""
    finalValues["geoState"] = StringUtils.defaultToNone(zalsaViaItem.geoState)
    finalValues["geoCity"] = StringUtils.defaultToNone(zalsaViaItem.geoCity)
    val itemCount = RefreshCountManager.getRefreshCount(zalsaViaItem)
    finalValues["refresh_count"] = StringUtils.intToString(itemCount)
    finalValues["if_pre_buried"] = if (zalsaViaItem.isPresetVideo) 1 else 0
    finalValues["if_backup_video"] = if (BackupVideoManager.isBackupVideo(zalsaViaItem)) 1 else 0
    // effect_key is added only when the channel id equals effect_page exactly; a null channel id
    // fails the check.
    if (zalsaViaItem.channelId == "effect_page") {
        finalValues["effect_key"] = zalsaViaItem.topicKey
    }
    // fillExtras runs before the copy is taken, so its entries reach the request too.
    AnalyticsExtras.fillExtras(finalValues, zalsaViaItem)
    AppMethodBeat.i(35036);
    val finalExtras: MutableMap<String?, Any?> = HashMap()
    AppMethodBeat.o(35036);
    AppMethodBeat.i(35051);
    val reportEnabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
    AppMethodBeat.o(35051);
    AppMethodBeat.i(35071);
    // The copy is shallow and detached from finalValues; null is passed only if the map is empty.
    val reportValuesCopy: Map<String?, Any?>? = if (!finalValues.isEmpty()) HashMap(finalValues) else null
    AppMethodBeat.o(35071);
    AppMethodBeat.i(35087);
    val evtItem = ReportRequest("duration_detail_page", finalExtras, null, null, null, reportValuesCopy,
        reportValues, null, false, false,
        true, reportEnabled, true, false)
    evtItem.silent = false
    AppMethodBeat.o(35087);
    evtItem.reportIfEnabled()
    AppMethodBeat.o(42195);
    AppMethodBeat.o(42201);
    AppMethodBeat.o(42205);
}
