/*
 * Sends user feedback on a feed item to server endpoints and reporting components, covering plays,
 * likes, shares, downloads, comments, follows and shoots. Play and like reports build a common
 * parameter map, add user and item fields, and post it on an IO thread with results observed on
 * the main thread. A like also updates local status, sends an analytics event, records the session
 * action and saves an interaction date. The other report methods launch work in the reporting
 * coroutine scope and hand the item and an action code to ReportSender. Each method brackets its
 * body with AppMethodBeat.i and AppMethodBeat.o using one id, calling o before every early return
 * too.
 */
package app.news

import android.content.Context
import android.text.TextUtils
import app.account.AccountManager2
import app.account.phone.LoginStateChecker
import app.ban.BanHelper
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.collage.edit.EffectTagHelper
import app.location.SavedLocation
import app.main.UrlConstants
import app.network.request.RemoteRequest
import app.report.InitReporter
import app.report.ReportEvent
import app.report.ReportSender
import app.report.SessionActionsRecorder
import app.report.VideoReportParams
import app.report.refresh.RefreshCountManager
import app.util.UserUtils
import app.util.integerToString
import app.util.launchSafely
import app.util.nullIfEmptyOrNone
import app.util2.CommonUtils
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.HashMap

object UserActionHelper {

    @JvmField
    val LIKE_URL = UrlConstants.PURI_PATH + "/feedback/v1/like" // 点赞
    @JvmField
    val PLAY_REPORT_URL = UrlConstants.PURI_PATH + "/feedback/v1/play/report" // 播放上报
    @JvmField
    val SHARE_URL = UrlConstants.PURI_PATH + "/feedback/v1/share" // 分享
    @JvmField
    val DOWNLOAD_URL = UrlConstants.PURI_PATH + "/feedback/v1/download" // 下载

    /**
     * Posts the play report with no response handling: type carries the getContentTypeCode
     * integer, source the channel id and author the item's userId.
     */
    @JvmStatic
    fun reportPlay(context: Context?, zalsaViaItem: ZalsaViaItem) {
        AppMethodBeat.i(39614)
        val param = CommonUtils.buildCommonParams()
        val userId = AccountManager2.getInstance().userId
        param["userId"] = userId
        param["docId"] = zalsaViaItem.docId
        param["type"] = getContentTypeCode(zalsaViaItem).toString()
        param["uuid"] = UserUtils.getAnonymousId()
        param["source"] = zalsaViaItem.channelId
        param["author"] = zalsaViaItem.userId
        postFeedback(PLAY_REPORT_URL, param)
        SolviRexManager.updateLikeStatusAsync(zalsaViaItem)
        AppMethodBeat.o(39614)
    }

    /**
     * The item's isLiked is read here but never changed, so the request type, the session record
     * and the event all reflect the value the caller left on the item.
     */
    @JvmStatic
    fun likeNews(
        context: Context?, zalsaViaItem: ZalsaViaItem?, isInList: Boolean, condition: String,
        stateListener: LoginStateChecker.LoginStateListener?
    ) {
        AppMethodBeat.i(39605)
        // A null context or item returns before any request, status update or report is made.
        if (context == null || zalsaViaItem == null) {
            AppMethodBeat.o(39605)
            return
        }

        val param = CommonUtils.buildCommonParams()
        val userId = AccountManager2.getInstance().userId
        param["userId"] = userId
        param["docId"] = zalsaViaItem.docId
        param["type"] = if (zalsaViaItem.isLiked) "0" else "1"
        param["contentType"] = getContentTypeCode(zalsaViaItem).toString()
        // Success goes to acceptBodyReq and failure to errorBodyReq, both observed on the main
        // thread, so any stateListener callback runs there.
        RemoteRequest(2)
            .setParams(param)
            .setUrl(LIKE_URL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { acceptBodyReq(it, stateListener) },
                { errorBodyReq(it, stateListener) }
            )

        // These steps run right after subscribing and do not wait for the server, so they happen
        // even when the like request later fails.
        SolviRexManager.updateLikeStatusAsync(zalsaViaItem)
        reportLikeEvent(zalsaViaItem, isInList, condition)

        SessionActionsRecorder.getInstance().recordLike(
            zalsaViaItem.channelId,
            zalsaViaItem.traceId, zalsaViaItem.stockId
        )
        // Push items also record is_like as 1 when isLiked is true and 0 otherwise.
        if (zalsaViaItem.isFromPush()) {
            SessionActionsRecorder.getInstance()
                .recordPushItemAction(zalsaViaItem.stockId, "is_like", if (zalsaViaItem.isLiked) 1 else 0)
        }

        BanHelper.saveInteractionDate()

        AppMethodBeat.o(39605)
    }

    /**
     * contentType is checked before isUgc. For example, "gif" gives 3 even on a UGC item, while
     * any unlisted type such as "video" gives 4 when isUgc is true and 0 when it is false.
     */
    fun getContentTypeCode(zalsaViaItem: ZalsaViaItem): Int {
        AppMethodBeat.i(39616)
        var ret: Int = when (zalsaViaItem.contentType) {
            "gif" -> 3
            "altas" -> 2
            else -> {
                if (zalsaViaItem.isUgc) 4 else 0
            }
        }
        AppMethodBeat.o(39616)
        return ret
    }

    /**
     * Fire-and-forget: subscribe() is given no callbacks, so nothing here sees the response.
     */
    fun postFeedback(url: String, param: Map<String, String>) {
        AppMethodBeat.i(39620)
        RemoteRequest(2)
            .setParams(param)
            .setUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        AppMethodBeat.o(39620)
    }

    /**
     * listPosition only picks action_position: true gives "list" and false gives "detail_page".
     */
    fun reportLikeEvent(
        zalsaViaItem: ZalsaViaItem,
        listPosition: Boolean,
        condition: String
    ) {
        AppMethodBeat.i(39612)
        val reportParam = HashMap<String, String?>()
        val tagKey = JsonUtils2.toJson(zalsaViaItem.tagKeys)
        val tagAnalyse = CommonUtils.parseWhitelistGroup(zalsaViaItem.tagKeys)
        reportParam["content_id"] = zalsaViaItem.docId
        // An empty JSON string for the tags is reported as "0" rather than left blank.
        reportParam["content_tag"] = if (TextUtils.isEmpty(tagKey)) "0" else tagKey
        reportParam["action_position"] = if (listPosition) "list" else "detail_page"
        reportParam["recommend_id"] = CommonUtils.defaultZeroIfEmpty(zalsaViaItem.eid)
        reportParam["condition"] = condition
        reportParam["type"] = if (zalsaViaItem.isLiked) "like" else "unlike"
        reportParam["article_publisher"] = zalsaViaItem.source
        reportParam["content_type"] = tagAnalyse.contentType
        reportParam["content_cp"] = tagAnalyse.contentCp
        reportParam["content_language"] = zalsaViaItem.lang
        reportParam["geoState"] = nullIfEmptyOrNone(zalsaViaItem.geoState)
        reportParam["geoCity"] = nullIfEmptyOrNone(zalsaViaItem.geoCity)
        reportParam["refresh_count"] = integerToString(RefreshCountManager.getRefreshCount(zalsaViaItem))
        // SavedLocation supplies a pair whose first value becomes city and whose second becomes
        // state.
        SavedLocation.getCityAndRegion().run {
            reportParam["city"] = first
            reportParam["state"] = second
        }

        // eventParams is filled from the item by VideoReportParams and passed twice to ReportEvent
        // below, separate from the string map above.
        val eventParams = hashMapOf<String, Any?>()
        VideoReportParams.putFeedItemFields(eventParams, zalsaViaItem)

        // The ReportSender action code is chosen by isLiked, so liking and unliking send different
        // codes for the same item.
        if (zalsaViaItem.isLiked) {
            ReportSender.INSTANCE.reportOptional(zalsaViaItem, 4, null, true)
        } else {
            ReportSender.INSTANCE.reportOptional(zalsaViaItem, 21, null, true)
        }

        // This is called on every like and unlike alike; nothing in this method limits it to the
        // first one.
        InitReporter.INSTANCE.sendIfAllowed("first_like_action")
        ReportEvent("like_action", reportParam, null, null, eventParams, eventParams, null, null,
            true, false, true, true, false, false).send()
        AppMethodBeat.o(39612)
    }

    /**
     * parseLoginState's result picks the outcome: 0 returns with no callback, 1 and 2 go to the
     * matching LoginStateChecker handlers, and a null body or any other value calls onError.
     */
    private fun acceptBodyReq(responseBody: app.model.ApiResponse?, stateListener: LoginStateChecker.LoginStateListener?) {
        AppMethodBeat.i(39622)
        if (responseBody == null) {
            stateListener?.onError()
            AppMethodBeat.o(39622)
            return
        }
        val ret = CommonUtils.parseLoginState(responseBody)
        if (ret == 0) {
            AppMethodBeat.o(39622)
            return
        }
        if (ret == 1) {
            LoginStateChecker.handleUnLoggedToServerSide(stateListener)
            AppMethodBeat.o(39622)
            return
        }
        if (ret == 2) {
            LoginStateChecker.handleKickedToServerSide(stateListener)
            AppMethodBeat.o(39622)
            return
        }

        stateListener?.onError()
        AppMethodBeat.o(39622)
    }

    private fun errorBodyReq(error: Throwable?, stateListener: LoginStateChecker.LoginStateListener?) {
        AppMethodBeat.i(39625)
        // A throwable with a null message goes straight to onError. Otherwise onError fires only when
        // checkAndHandle does not handle the message.
        if (error != null) {
            val handles = error.message?.let { LoginStateChecker.checkAndHandle(it, stateListener) } ?: false
            if (!handles) {
                stateListener?.onError()
            }
            AppMethodBeat.o(39625)
            return
        }
        // A null throwable also ends in onError.
        stateListener?.onError()
        AppMethodBeat.o(39625)
    }

    /**
     * isShared is checked and set inside the launched coroutine before the status update, so a
     * later call on an item already marked shared sends nothing.
     */
    @JvmStatic
    fun reportShareActionToBrivaTor(zalsaViaItem: ZalsaViaItem) {
        AppMethodBeat.i(39632)
        CoroutineProvider.reportScope().launchSafely {
            if (!zalsaViaItem.isShared) {
                zalsaViaItem.isShared = true
                SolviRexManager.updateShareStatusAsync(zalsaViaItem)
                ReportSender.INSTANCE.reportOptional(zalsaViaItem, 9, null, true)
            }
        }
        AppMethodBeat.o(39632)
    }

    @JvmStatic
    fun reportDownloadActionToBrivaTor(zalsaViaItem: ZalsaViaItem?) {
        AppMethodBeat.i(39634)
        zalsaViaItem ?: run {
            AppMethodBeat.o(39634)
            return
        }
        CoroutineProvider.reportScope().launchSafely {
            if (zalsaViaItem?.isDownloaded == false) {
                zalsaViaItem.isDownloaded = true
                SolviRexManager.updateDownloadStatusAsync(zalsaViaItem)
                ReportSender.INSTANCE.reportOptional(zalsaViaItem, 24, null, true)
            }
        }
        AppMethodBeat.o(39634)
    }

    /**
     * Comments have no guard flag, so each call sends another report.
     */
    @JvmStatic
    fun reportCommentActionToBrivaTor(zalsaViaItem: ZalsaViaItem) {
        AppMethodBeat.i(39635)
        CoroutineProvider.reportScope().launchSafely {
            ReportSender.INSTANCE.reportOptional(zalsaViaItem, 13, null, true)
        }
        AppMethodBeat.o(39635)
    }

    @JvmStatic
    fun reportPlayEndActionToBrivaTor(zalsaViaItem: ZalsaViaItem?) {
        AppMethodBeat.i(39638)
        if (zalsaViaItem != null) {
            CoroutineProvider.reportScope().launchSafely {
                ReportSender.INSTANCE.reportOptional(zalsaViaItem, 16, null, true)
            }
        }
        AppMethodBeat.o(39638)
    }

    @JvmStatic
    fun reportLeaveActionToBrivaTor(zalsaViaItem: ZalsaViaItem) {
        AppMethodBeat.i(39641)
        CoroutineProvider.reportScope().launchSafely {
            ReportSender.INSTANCE.reportOptional(zalsaViaItem, 18, null, true)
        }
        AppMethodBeat.o(39641)
    }

    @JvmStatic
    fun reportProfileToBrivaTor(zalsaViaItem: ZalsaViaItem?) {
        AppMethodBeat.i(39643)
        if (zalsaViaItem != null) {
            CoroutineProvider.reportScope().launchSafely {
                ReportSender.INSTANCE.reportOptional(zalsaViaItem, 6, null, true)
            }
        }
        AppMethodBeat.o(39643)
    }

    /**
     * appear travels in OptBeanItems and may be null; it is set only for this follow report.
     */
    @JvmStatic
    fun reportFollowActionToBrivaTor(zalsaViaItem: ZalsaViaItem?, appear: String?) {
        AppMethodBeat.i(39646)
        if (zalsaViaItem != null) {
            CoroutineProvider.reportScope().launchSafely {
                val optBeanItems = ReportSender.OptBeanItems()
                optBeanItems.appear = appear
                ReportSender.INSTANCE.reportOptional(zalsaViaItem, 8, optBeanItems, true)
            }
        }
        AppMethodBeat.o(39646)
    }

    /**
     * Only items from channel "ssss_popular" are reported, and type is passed straight to
     * reportShow instead of an action code.
     */
    @JvmStatic
    fun reportEffectClickToBrivaTor(item: ZalsaViaItem?, type: Int) {
        AppMethodBeat.i(39651)
        if (item != null && item.channelId == "ssss_popular") {
            CoroutineProvider.reportScope().launchSafely {
                ReportSender.INSTANCE.reportShow(item, type)
            }
        }
        AppMethodBeat.o(39651)
    }

    /**
     * The coroutine starts when the item is in "ssss_popular" or shootStyle is "shoot". With a
     * null item and "shoot", it launches but item?.let sends nothing.
     */
    @JvmStatic
    fun reportShootClickToBrivaTor(item: ZalsaViaItem?, shootStyle: String?) {
        AppMethodBeat.i(39654)
        if (item?.channelId == "ssss_popular" || "shoot" == shootStyle) {
            CoroutineProvider.reportScope().launchSafely {
                // The duet name stays empty unless shootStyle is "shoot_duet", and is then stored
                // in originalStockId.
                var duetName = ""
                if (shootStyle == "shoot_duet") {
                    duetName = EffectTagHelper.getDuetEffectName(item)
                }
                item?.let {
                    val optBeanItems = ReportSender.OptBeanItems()
                    optBeanItems.shootStyle = shootStyle
                    optBeanItems.originalStockId = duetName
                    ReportSender.INSTANCE.reportOptional(it, 28, optBeanItems, true)
                }
            }
        }
        AppMethodBeat.o(39654)
    }
}
