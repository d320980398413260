/*
 * Builds and sends analytics events for the share flow: share-window impressions and clicks, the
 * share action itself, and clicks on video-share positions. Each reporter fills a string map,
 * wraps it in a ReportRequest that carries the SensorsDataWrapper reportEnabled flag, sets silent
 * to false and calls report(). buildShareConfig turns a blacklist of share items into per-channel
 * flags, which the impression event merges into its payload. reportShare works inside a coroutine:
 * it reports item-level details plus a feedback post when an item is given, or else a tag-level
 * event from a config map. Every method is wrapped in an AppMethodBeat i/o pair that uses the same
 * number at entry and at each exit.
 */
package app.share

import android.text.TextUtils
import app.account.AccountManager2
import app.action.UserActionTrigger
import app.news.UserActionHelper
import app.util3.AppUtils
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.util4.JsonUtils
import app.report.VideoReportParams as AnalyticsExtras
import app.report.EventTracker
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.report.refresh.RefreshCountManager
import app.util.StringUtils
import app.location.listener.LocationCache
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.launch
import java.util.Locale

object ShareReportHelper {
    // Every known share channel is reported as "0"; channels present in the blacklist are set to "1".
    @JvmStatic
    fun buildShareConfig(blacklist: ArrayList<ShareItem>?): Map<String, String>? {
        AppMethodBeat.i(39858)
        // A null or empty blacklist gives null rather than an empty map, so callers must handle
        // null, as reportImpressionShareWindow does by skipping the merge.
        if (blacklist == null || blacklist.isEmpty()) {
            AppMethodBeat.o(39858)
            return null
        } else {
            val values = HashMap<String, String>()
            values["facebook"] = "0"
            values["fb_story"] = "0"
            values["whatsapp"] = "0"
            values["my_status"] = "0"
            values["instagram"] = "0"
            values["ins_story"] = "0"
            values["sharechat"] = "0"
            values["telegram"] = "0"
            values["youtube"] = "0"
            // Items with an empty package name, or for which ShareHelper gives an empty source
            // name, flag nothing. A source name outside the nine defaults adds a new key set to
            // "1". For example, one item that maps to "telegram" yields nine keys, with telegram
            // "1" and the rest "0".
            for (item in blacklist) {
                val channel = item.packageName
                if (!TextUtils.isEmpty(channel)) {
                    val source = ShareHelper.getShareSourceName(channel)
                    if (!TextUtils.isEmpty(source)) {
                        values[source] = "1"
                    }
                }
            }
            AppMethodBeat.o(39858)
            return values
        }
    }

    @JvmStatic
    fun reportClickShareWindow(isFirstWindow: Boolean, source: String?, position: String?) {
        AppMethodBeat.i(39839)
        val map = HashMap<String, String?>()
        // Both window levels send the same payload shape; only the event name depends on
        // isFirstWindow.
        val eventName = if (isFirstWindow) "click_share_window" else "click_2nd_share_window"
        map["position"] = position
        map["source"] = source
        val request = ReportRequest(
            eventName, map, null, null, null, null, null, null, false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        request.silent = false
        request.report()
        AppMethodBeat.o(39839)
    }

    @JvmStatic
    fun reportImpressionShareWindow(
        isFirstWindow: Boolean,
        hasBlacklistButton: Boolean,
        blacklist: ArrayList<ShareItem>?,
        source: String?
    ) {
        AppMethodBeat.i(39834)
        val map = HashMap<String, String?>()
        val eventName = if (isFirstWindow) "imp_share_window" else "imp_2nd_share_window"
        val shareConfig = buildShareConfig(blacklist)
        if (shareConfig != null && !shareConfig.isEmpty()) {
            map.putAll(shareConfig)
        }
        // "source" and "blacklist_btn" are written after the channel flags are merged, so they
        // override any key of the same name from the config.
        map["source"] = source
        map["blacklist_btn"] = if (hasBlacklistButton) "1" else "0"
        val request = ReportRequest(
            eventName, map, null, null, null, null, null, null, false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        request.silent = false
        request.report()
        AppMethodBeat.o(39834)
    }

    @JvmStatic
    fun reportShare(shareMethod: String, zalsaViaItem: ZalsaViaItem?, shareConfig: Map<String, String>?) {
        AppMethodBeat.i(39829)
        // The body runs on AppDispatchers.scope, so reportShare returns before anything is sent.
        // The inner 39792 pair times the coroutine body apart from the outer 39829 pair.
        AppDispatchers.scope.launch {
            AppMethodBeat.i(39792)
            if (zalsaViaItem != null) {
                val whitelist = HashMap<String, String?>()
                // cp and type come from the parsed tag keys, while content_tag holds the full
                // tagKeys serialized as JSON.
                val tagInfo = AppUtils.parseWhitelist(zalsaViaItem.tagKeys)
                whitelist["share"] = shareMethod
                whitelist["content_id"] = zalsaViaItem.docId
                whitelist["content_cp"] = tagInfo.cp
                whitelist["content_type"] = tagInfo.type
                whitelist["article_publisher"] = zalsaViaItem.source
                whitelist["content_tag"] = JsonUtils.toJsonString(zalsaViaItem.tagKeys)
                whitelist["share_type"] = "content"
                whitelist["recommend_id"] = AppUtils.orZero(zalsaViaItem.eid)
                whitelist["content_language"] = zalsaViaItem.lang
                whitelist["geoState"] = StringUtils.defaultToNone(zalsaViaItem.geoState)
                whitelist["geoCity"] = StringUtils.defaultToNone(zalsaViaItem.geoCity)
                val count = RefreshCountManager.getRefreshCount(zalsaViaItem)
                whitelist["refresh_count"] = StringUtils.intToString(count)
                // The first element of the cached pair is reported as city and the second as
                // state.
                val state = LocationCache.getCityAndState()
                whitelist["city"] = state.first
                whitelist["state"] = state.second
                val extra = HashMap<String, Any>()
                AnalyticsExtras.fill(extra, zalsaViaItem)
                val reportParams = HashMap<String, String?>()
                if (!whitelist.isEmpty()) {
                    reportParams.putAll(whitelist)
                }
                // The extras are copied into a new map only if AnalyticsExtras.fill added entries;
                // otherwise null is passed to the request.
                val reportExtras: HashMap<String, Any>? = if (!extra.isEmpty()) {
                    HashMap<String, Any>().apply { putAll(extra) }
                } else {
                    null
                }
                // The last two flags are true here and in the tag path, but false in the window
                // and video events.
                val request = ReportRequest(
                    "share_action", reportParams, null, null, null, reportExtras, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().reportEnabled, true, true
                )
                request.silent = false
                request.report()
                // docId is posted on the "click_share" bus channel even when it is empty; the
                // feedback call below runs only for a non-empty docId.
                EventBus.getInstance().channel<Any>("click_share").postValue(zalsaViaItem.docId)
                val docId = zalsaViaItem.docId
                val isUgc = zalsaViaItem.isUgc
                if (!TextUtils.isEmpty(docId)) {
                    val actionParams = AppUtils.getBaseParams()
                    val userId = AccountManager2.getInstance().getUserId()
                    (actionParams as HashMap<String, String?>).apply {
                        put("userId", userId)
                        put("docId", docId)
                        put("contentType", if (isUgc) "4" else "0")
                    }
                    UserActionHelper.postFeedback(UserActionHelper.SHARE_URL, actionParams)
                    // The user-action trigger fires only after the share feedback has been posted.
                    UserActionTrigger.onUserAction()
                }
            } else if (shareConfig != null) {
                var tagKey = shareConfig["share_config_report_tag_key"]
                val map = HashMap<String, String?>()
                map["share"] = shareMethod
                // A missing or empty tag key is reported as "0", so the !! on the next line always
                // has a value.
                if (TextUtils.isEmpty(tagKey)) {
                    tagKey = "0"
                }
                map["content_tag"] = tagKey!!
                map["share_type"] = "tag"
                val request = ReportRequest(
                    "share_action", map, null, null, null, null, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().reportEnabled, true, true
                )
                request.silent = false
                request.report()
            }
            // This runs on every path, including when nothing else was reported.
            EventTracker.trackIfEnabled("first_share_action")
            AppMethodBeat.o(39792)
        }
        AppMethodBeat.o(39829)
    }

    @JvmStatic
    fun reportVideoShareDetail(position: String) {
        AppMethodBeat.i(39849)
        val map = HashMap<String, String?>()
        val lowerPosition = position.lowercase(Locale.US)
        // The comparison uses a lowercased copy, but the reported value keeps the caller's casing.
        // For example, "Facebook" with the old Facebook style disabled is sent as "Facebook_feed".
        // Instagram depends on a different flag, isDefaultChannelEnabled.
        val newPosition = when (lowerPosition) {
            "facebook" -> if (ShareStyleHelper.INSTANCE.isFbOldEnabled()) {
                position
            } else {
                "${position}_feed"
            }
            "instagram" -> if (ShareStyleHelper.INSTANCE.isDefaultChannelEnabled()) {
                position
            } else {
                "${position}_feed"
            }
            else -> {
                position
            }
        }
        map["position"] = newPosition
        val request = ReportRequest(
            "click_videoshare_detail", map, null, null, null, null, null, null, false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        request.silent = false
        request.report()
        AppMethodBeat.o(39849)
    }
}
