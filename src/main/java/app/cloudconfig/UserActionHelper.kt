/*
 * Sends user interactions with a feed item (likes, follows, downloads, shoot clicks and effect
 * clicks) to feedback endpoints, BrivaTorReporter, the analytics event queue and per-session
 * action records. The like path does all of this in one call. It posts the toggle request, updates
 * local storage, builds a flat analytics map plus extras, reports to BrivaTorReporter and marks
 * the stock in the session page actions. The other report methods launch their work in the
 * background coroutine scope, so callers return at once and the order of reports across calls is
 * not fixed. The URL fields are built once from AppConfig.baseUrl.
 */
package app.cloudconfig

import android.content.Context
import android.text.TextUtils
import app.lifecycle.AppConfig
import app.account.AccountManager2
import account.login.phone.LoginStrategy
import app.ban.BanHelper
import app.util3.AppUtils
import app.coroutine.CoroutineProvider as AppScopes
import app.data.dao.SolviRexManager
import app.util4.JsonUtils
import app.network.request.RemoteRequest
import app.report.ReportEvent as AnalyticsEvent
import app.report.VideoReportParams as AnalyticsExtras
import app.report.EventTracker
import app.report.BrivaTorReporter
import app.report.ReportConfig
import app.report.SessionActionsRecorder
import app.report.refresh.RefreshCountManager
import e.session.report.SessionHelper
import app.util.StringUtils
import app.location.listener.LocationCache
import app.video.effects.ui.EffectTags
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.json.JSONException

object UserActionHelper {
    @JvmField
    val likeUrl: String = """${AppConfig.baseUrl}/feedback/v1/like"""
    @JvmField
    val playReportUrl: String = """${AppConfig.baseUrl}/feedback/v1/play/report"""
    @JvmField
    val shareUrl: String = """${AppConfig.baseUrl}/feedback/v1/share"""
    @JvmField
    val downloadUrl: String = """${AppConfig.baseUrl}/feedback/v1/download"""

    /**
     * Reports a like toggle on item and does nothing when context or item is null. The server
     * result reaches req through LikeSuccessCallback or LikeFailCallback on the main thread, while
     * the local, analytics and session steps below run without waiting for it.
     */
    @JvmStatic
    fun reportLikeAction(

        context: Context?,

        item: ZalsaViaItem?, isDetail: Boolean,

        condition: String,

        req: LoginStrategy.Callback?
    ) {
        if (context == null || item == null) {
            return
        }
        val params = AppUtils.getCommonParams() as HashMap<String, String>
        val userId = AccountManager2.getInstance().getUserId()
        params["userId"] = userId
        params["docId"] = item.docId

        // type is the opposite of the current isLiked flag: a liked item sends "0" and an unliked
        // one sends "1".
        params["type"] = if (item.isLiked) "0" else "1"
        params["contentType"] = getContentTypeCode(item).toString()
        val request = RemoteRequest(2)
        request.params = params
        request.url = likeUrl
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LikeSuccessCallback(req), LikeFailCallback(req))

        SolviRexManager.updateLikeStatusAsync(item)
        val dt = HashMap<String, String?>()
        val tags = JsonUtils.toJsonString(item.tagKeys)
        val tag = AppUtils.parseWhitelist(item.tagKeys)
        dt["content_id"] = item.docId
        // An empty JSON string of tag keys is sent as "0" instead.
        dt["content_tag"] = TextUtils.isEmpty(tags).let { if (it) "0" else tags }
        dt["action_position"] = isDetail.let { if (it) "list" else "detail_page"  }
        dt["recommend_id"]=AppUtils.orZero(item.eid)
        dt["condition"] = condition
        dt["type"] = (item.isLiked).let { if (it) "like" else "unlike"  }
        dt["article_publisher"] =item.source
        dt["content_type"]=tag.contentType
        dt["content_cp"]=tag.contentCp
        dt["content_language"]=item.lang
        dt["geoState"] = StringUtils.defaultToNone(item.geoState)
        dt["geoCity"] = StringUtils.defaultToNone(item.geoCity)
        dt["refresh_count"] = StringUtils.intToString(RefreshCountManager.getRefreshCount(item))
        val cityAndState = LocationCache.getCityAndState()
        dt["city"] = cityAndState.first
        dt["state"] = cityAndState.second
        val extra = HashMap<String,Any?>()
        AnalyticsExtras.fillExtras(extra,item)

        // The BrivaTorReporter action code is chosen by isLiked as read at this point.
        if(item.isLiked){
            BrivaTorReporter.reportAction(item, 4, null)
        }else{
            BrivaTorReporter.reportAction(item, 21, null)
        }

        EventTracker.trackIfEnabled("first_like_action")

        // "like_action" event: extras are only attached when there are any
        val eventParams = HashMap<String, String?>()
        if (dt.isNotEmpty()) {
            eventParams.putAll(dt)
        }
        val realtime = ReportConfig.getInstance().realtime
        // Null rather than an empty map when fillExtras added nothing.
        val eventExtras = if (extra.isNotEmpty()) HashMap(extra) else null
        val event = AnalyticsEvent(
            "like_action", eventParams, null, null, null, eventExtras,
            null, null, false, false, true, realtime, true, true
        )
        event.instant = false
        event.report()

        val sessionActionsRecorder = SessionActionsRecorder.getInstance()

        val channelId = item.channelId
        val traceId = item.traceId
        val stockId = item.stockId
        SessionHelper.placeholder()
        // The is_like mark is written only when channel, trace and stock ids are all non-empty.
        // The session for the channel is ensured before its page actions are fetched.
        if (!channelId.isNullOrEmpty() && !traceId.isNullOrEmpty() && !stockId.isNullOrEmpty()) {
            sessionActionsRecorder.ensureSession(channelId)
            val actions = sessionActionsRecorder.getPageActions(channelId)
            val jsonObject = SessionHelper.findOrCreateStock(actions, stockId)

            // A JSONException from put is printed and swallowed, so the push record and
            // interaction date below still run.
            try {

                jsonObject.put("is_like", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Push items also record is_like as 1 or 0, following the current isLiked flag.
        if (item.isFromPush) {
            SessionActionsRecorder.getInstance()
                .recordPushItemAction(item.stockId, "is_like", if (item.isLiked) 1 else 0)
        }
        BanHelper.updateInteractionDate()
    }

    /**
     * Maps an item to the numeric contentType sent with a like. Branches are tried in order, so a
     * UGC item whose contentType is "gif" gets 3, not 4, and an item matching none of them gets 0.
     */
    fun getContentTypeCode(zalsaViaItem: ZalsaViaItem):Int{
        return when {
            "gif" == zalsaViaItem.contentType -> {
                3
            }
            "altas" == zalsaViaItem.contentType -> {
                2
            }
            zalsaViaItem.isUgc -> {
                4
            }
            else -> {
                0
            }
        }
    }

    /**
     * Posts map to url on an IO thread and ignores the response, so the caller learns nothing of
     * success or failure.
     */
    fun postFeedbackEvent(
            url:String,
            map:Map<String, String>,
    ){
        val request= RemoteRequest(2)
        request.params = map
        request.url = url
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    @JvmStatic
    fun reportEffectClickToBrivaTor(zalsaViaItem: ZalsaViaItem?, type: Int) {
        // A null item leaves channelId null, which does not equal the string, so nothing is
        // launched.
        if(zalsaViaItem?.channelId.equals("ssss_popular")){
            AppScopes.background().launch {
                BrivaTorReporter.reportItemView(zalsaViaItem, type)
            }
        }
    }


    @JvmStatic
    fun reportShootClickToBrivaTor(zalsaViaItem: ZalsaViaItem?, shootStyle: String?) {
        // A null item can still pass this check when shootStyle is "shoot", which is why the item
        // is checked again inside the coroutine.
        if(zalsaViaItem?.channelId.equals("ssss_popular") ||  "shoot".equals(shootStyle)){
            AppScopes.background().launch {
                // originalStockId is the duet tag name only for "shoot_duet", which gets here only
                // through the channel check. Every other style gets an empty string.
                val originalStockId = if("shoot_duet".equals(shootStyle)) EffectTags.getDuetTagName(zalsaViaItem) else ""
                if (zalsaViaItem != null) {
                    val extras = BrivaTorReporter.ReportExtras()
                    extras.shootStyle = shootStyle
                    extras.originalStockId = originalStockId
                    BrivaTorReporter.reportAction(zalsaViaItem, 28, extras)
                }
            }

        }
    }

    @JvmStatic
    fun reportFollowActionToBrivaTor(zalsaViaItem: ZalsaViaItem?,followAppear: String?){
        if(zalsaViaItem==null){
            return
        }
        // followAppear is carried to the report as the appear extra, and null is passed through
        // unchanged.
        AppScopes.background().launch{
            val extras = BrivaTorReporter.ReportExtras()
            extras.appear = followAppear
            BrivaTorReporter.reportAction(zalsaViaItem, 8, extras)
        }
    }

    @JvmStatic
    fun reportDownloadActionToBrivaTor(zalsaViaItem: ZalsaViaItem?){
        if(zalsaViaItem==null){
            return
        }
        AppScopes.background().launch{
            // only the first download of an item is reported
            if(!zalsaViaItem.isDownloaded){
                zalsaViaItem.isDownloaded = true
                SolviRexManager.updateDownloadStatusAsync(zalsaViaItem)
                BrivaTorReporter.reportAction(zalsaViaItem, 24, null)
            }
        }
    }

}
