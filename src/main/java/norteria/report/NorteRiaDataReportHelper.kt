/*
 * Builds analytics events for video items and sends each one as a ReportRequest. The data comes
 * from the item's fields, the login state, the auto-play settings, cached location and cloud
 * config. Every public entry point returns at once on a null item. All except reportCoverImageLoad
 * build their maps inside a coroutine launched on CoroutineDispatchers.scope, so item fields are
 * read when that coroutine runs, not at call time. A detail-page exposure goes to the ad event or
 * the content event depending on item.isAd; only the content path marks the item exposed, persists
 * that through SolviRexManager and posts a BrivaTor event. Most events split their data into a
 * string map for putAllStrings and an object map for putAllObjects, and every request calls
 * enableForceReport before build.
 */
package norteria.report

import android.text.TextUtils
import app.account.AccountManager2
import app.ad.tracking.SlideAdLoadManager
import app.coroutine.AppDispatchers as CoroutineDispatchers
import app.contentfilter.VideoWatchedRecorder
import app.cloudconfig.CloudConfigManager
import app.data.dao.SolviRexManager
import app.error.ErrorReporter
import app.location.listener.LocationCache
import app.media.CodecUtils
import app.media.PlayerSettings
import app.brivator.report.BrivaTorParams
import app.report.refresh.RefreshCountManager
import app.report.VideoReportParams as AnalyticsExtras
import app.report.EventTracker
import app.report.BrivaTorReporter
import app.report.ReportRequest
import app.report.ReportSampling
import app.norteria.NorteRiaUtils
import app.status.LanguageSettings
import app.util.AvatarUtils
import app.util.CoroutineUtils
import app.util.StringUtils
import app.util3.AppUtils
import app.util4.JsonUtils
import app.video.backup.BackupVideoManager
import app.video.edit.follow.guide.FollowGuideState
import app.video.effects.ui.EffectTags
import app.alteno.AltenoCalculator
import app.alteno.share.AltenoShareHelper
import at.span.AtTextHelper
import com.alnevia.data.beans.ZalsaViaItem
import ads.mint.MintWrapper
import kotlinx.coroutines.launch
import org.json.JSONObject
import user.level.CreatorLevelHelper

/**
 * Holds no fields of its own; the only item state any method here changes is item.isExposed, in
 * reportDetailPageShowInternal.
 */
object NorteRiaDataReportHelper {

    /**
     *  详情页曝光事件上报
     */
    @JvmStatic
    fun reportDetailPageShow(zalsaViaItem: ZalsaViaItem?, enterWay: Int, fromSource: Int, position: Int) {
        if (zalsaViaItem == null) {
            return
        }
        // Items with deleteStatus 1 or status 3 produce no event of either kind, and this check
        // runs on the caller's thread before any coroutine starts.
        if (zalsaViaItem.deleteStatus == 1 || zalsaViaItem.status == 3) {
            return
        }
        CoroutineDispatchers.scope.launch {
            // Ads go only to imp_ad_page, so they are never marked exposed, never posted through
            // BrivaTorReporter and never recorded as watched.
            if (zalsaViaItem.isAd) {
                reportAdDetailPageImp(zalsaViaItem)
            } else {
                reportDetailPageShowInternal(zalsaViaItem, enterWay, fromSource, position)
            }
        }
    }

    @JvmStatic
    fun reportVideoFinished(zalsaViaItem: ZalsaViaItem?, enterWay: Int, playEndType: Int) {
        if (zalsaViaItem == null) {
            return
        }
        CoroutineDispatchers.scope.launch {
            val params = HashMap<String, Any?>()
            params["enter_detail_way"] = AppUtils.getCategoryName(enterWay) // 详情页入口
            params["content_tag"] = JsonUtils.toJson(zalsaViaItem.tagKeys)
            params["content_id"] = zalsaViaItem.docId
            params["channel"] = zalsaViaItem.reportChannel
            params["follow_status"] = getFollowStatus(zalsaViaItem)
            params["article_publisher"] = zalsaViaItem.source // 数据来源、
            // 自动在播相关参数数据
            params["auto_play"] = if (
                if (LanguageSettings.getInstance().isAutoPlaySetByUser) {
                    // The user's own choice wins: isAutoPlayOn is read only when
                    // isAutoPlaySetByUser is true, and the cloud value decides otherwise. For
                    // example, a user who turned auto-play off while the cloud says on gives
                    // "off".
                    LanguageSettings.getInstance().isAutoPlayOn
                } else {
                    CloudConfigManager.isAutoPlayNext()
                }
            ) {
                "on"
            } else {
                "off"
            }
            // parseWhitelist derives content_cp and content_type from the tag keys. This event
            // stores them as they come, nulls included, while the detail-page event substitutes
            // "".
            val contentWhiteList =
                AppUtils.parseWhitelist(zalsaViaItem.tagKeys)
            params["content_cp"] = contentWhiteList.contentCp
            params["content_type"] =
                contentWhiteList.contentType
            params["content_language"] = zalsaViaItem.lang
            params["geoState"] = StringUtils.defaultToNone(zalsaViaItem.geoState)
            params["geoCity"] = StringUtils.defaultToNone(zalsaViaItem.geoCity)
            params["refresh_count"] =
                StringUtils.intToString(RefreshCountManager.getRefreshCount(zalsaViaItem))
            params["if_backup_video"] = if (BackupVideoManager.isBackupVideo(zalsaViaItem)) "1" else "0"
            run {
                // City and state come from LocationCache rather than from the item; the item's own
                // geoCity and geoState go separately through StringUtils.defaultToNone.
                val (city, state) = LocationCache.getCityAndState()
                params["city"] = city
                params["state"] = state
            }
            // Object-typed values go here, apart from the string map: base item info, the protocol
            // derived from playUrl and the preset flag as the int 1 or 0.
            val extras = HashMap<String, Any?>()
            AnalyticsExtras.putBaseInfo(extras, zalsaViaItem)
            extras["protocol"] = AnalyticsExtras.getProtocol(zalsaViaItem.playUrl)
            //插入预埋视频标识位
            val ifPreBuried = if (zalsaViaItem.isPresetVideo) 1 else 0
            extras["if_pre_buried"] = ifPreBuried

            // Only 1 and 2 have their own event names; any other playEndType, such as 0 or 5, is
            // reported as plain video_play.
            val event = when (playEndType) {
                1 ->
                    "video_play_80"
                2 ->
                    "video_play_20"
                else ->
                    "video_play"
            }
            val reportRequest = ReportRequest.Builder()
                .eventName(event)
                .putAllStrings(params)
                .putAllObjects(extras)
                .enableForceReport()
                .build()
            reportRequest.reportIfEnabled()
        }
    }

    /**
     * Runs inside the coroutine launched by reportDetailPageShow. It fills params with text flags
     * and params2 with objects, then sends imp_detail_page. After that it does the first-exposure
     * bookkeeping. On every call it also tracks first_imp_detail_page and marks the docId watched.
     */
    private fun reportDetailPageShowInternal(item: ZalsaViaItem, enterWay: Int, fromSource: Int, position: Int) {
        val params = HashMap<String, Any?>()
        params["article_publisher"] = item.source // 数据来源
        params["enter_detail_way"] = AppUtils.getCategoryName(enterWay) // 详情页入口
        // Sent as decimal text, so position 4 becomes "4".
        params["position"] = position.toString() // 详情页曝光位置
        params["content_tag"] = JsonUtils.toJson(item.tagKeys)
        params["content_language"] = item.lang // 当前语言
        params["follow_status"] = getFollowStatus(item)
        params["challenge"] = item.spacialName
        params["series"] = item.seriesTitle
        // 自动在播相关参数数据
        val autoPlay = if (
            if (LanguageSettings.getInstance().isAutoPlaySetByUser) {
                // Same precedence as in reportVideoFinished: the user setting, when set, overrides
                // CloudConfigManager.isAutoPlayNext().
                LanguageSettings.getInstance().isAutoPlayOn
            } else {
                CloudConfigManager.isAutoPlayNext()
            }
        ) {
            "on"
        } else {
            "off"
        }
        params["auto_play"] = autoPlay
        // 头像和挑战特效
        params["widget"] = AvatarUtils.resolveBadgeText(
            item.topicWidgeUrl,
            item.topicLink,
            item.userRank
        )
        params["geoState"] = StringUtils.defaultToNone(item.geoState)
        params["geoCity"] = StringUtils.defaultToNone(item.geoCity)

        // Unlike most flags in this map, which use "1" and "0", leadshoot is the text "true" or
        // "false".
        params["leadshoot"] = if (NorteRiaUtils.canFollowShoot(item)) "true" else "false"
        params["refresh_count"] =
            StringUtils.intToString(RefreshCountManager.getRefreshCount(item))
        params["music_value"] = EffectTags.getMusicType(item)
        // An item with no music tag info reports an empty key rather than leaving it out.
        params["music_key"] = item.tagInfo.musicTagInfo?.key ?: ""
        // ssss 头像订阅标识
        if (NorteRiaUtils.isSsssChannel(item.channelId)) {
            // Order matters because the checks mix friendType and sourceLevel. friendType 3 with
            // sourceLevel 6 gives "8", and friendType 7 with sourceLevel 8 gives "13". With no
            // match the raw sourceLevel is sent, so 5 gives "5". Logged-out users always get "-2".
            params["subscript_type"] = if (AccountManager2.getInstance().isLoggedIn()) {
                when {
                    item.friendType == 3 -> "8"
                    item.friendType == 2 -> "9"
                    item.friendType == 4 -> "10"
                    item.sourceLevel == 6 -> "11"
                    item.sourceLevel == 7 -> "12"
                    item.sourceLevel == 8 -> "13"
                    item.friendType == 7 -> "14"
                    item.friendType == 6 -> "15"
                    item.friendType == 11 -> "16"
                    item.friendType == 12 -> "17"
                    else -> "${item.sourceLevel}"
                }
            } else {
                "-2"
            }
        }
        // ssss 位置订阅标识
        if (item.channelId == "ssss_local") {
            // When this branch runs it replaces any value set above. A positive distance gives
            // "7", a non-empty city or state gives "6", and otherwise the value is "".
            params["subscript_type"] = when {
                item.distance > 0L -> "7"
                !item.geoCity.isNullOrEmpty() -> "6"
                !item.geoState.isNullOrEmpty() -> "6"
                else -> ""
            }
        }
        params["duet_button"] = if (NorteRiaUtils.hasDuetButton(item)) "1" else "0"
        val duetTagInfo = item.tagInfo.duetTagInfo
        // duet_description and the later duet_page use the same hasDuetDescription check with the
        // same arguments.
        params["duet_description"] =
            if (NorteRiaUtils.hasDuetDescription(duetTagInfo, item)) {
                "1"
            } else {
                "0"
            }
        params["duetvideo_button"] = if (NorteRiaUtils.hasDuetVideoButton(duetTagInfo, item)) {
            "1"
        } else {
            "0"
        }
        // Ads always get "0". A non-ad item gets "1" when it is original content or has longPoints
        // above zero, so 10 points on a non-original item still gives "1".
        params["alteno"] =
            if (!item.isAd && (AltenoCalculator.isOriginalContent(item) || item.longPoints > 0)) {
                "1"
            } else {
                "0"
            }
        // none_alteno is set only for non-ad original content. Such items also get alteno "1"
        // above.
        if (!item.isAd && AltenoCalculator.isOriginalContent(item)) {
            //用户发表原创 不支持积分
            params["none_alteno"] = "not_original"
        }
        run {
            val (city, state) = LocationCache.getCityAndState()
            params["city"] = city
            params["state"] = state
        }
        params["duet_page"] = if (
            NorteRiaUtils.hasDuetDescription(duetTagInfo, item)
        ) {
            "1"
        } else {
            "0"
        }
        params["if_backup_video"] = if (BackupVideoManager.isBackupVideo(item)) "1" else "0"
        // 用户等级相关上报参数
        params["level"] = StringUtils.intToString(item.level)
        // "1" only when CreatorLevelHelper allows the prompt for this level, with a flag for a
        // present business order, and the channel is not profile_videos.
        params["level_guide"] = if (CreatorLevelHelper.shouldShowLevelPrompt(
                item.level, false,
                item.businessOrder != null
            ) &&
            !TextUtils.equals(item.channelId, "profile_videos")
        ) {
            "1"
        } else {
            "0"
        }
        // Only enterWay 25 counts as follow_shoot; every other value sends "0".
        params["follow_shoot"] = if (enterWay == 25) {
            "1"
        } else {
            "0"
        }

        params["tool_name"] = item.tagInfo.toolsKey
        params["tool_type"] = EffectTags.getEffectType(item.tagInfo.toolsKey)

        // good_id is "" and good_status "0" when there is no business order; any order present
        // gives "1", even one with a null goodId.
        val businessOrder = item.businessOrder
        params["good_id"] = businessOrder?.goodId ?: ""
        params["good_status"] = if (businessOrder == null) {
            "0"
        } else {
            "1"
        }

        // Holds values that may be non-strings, such as ints, floats and booleans, and goes to
        // putAllObjects. Missing content ids and whitelist fields become "" here.
        val params2 = HashMap<String, Any?>()
        val contentWhiteList =
            AppUtils.parseWhitelist(item.tagKeys)
        params2["content_id"] = item.docId ?: ""
        params2["content_cp"] = contentWhiteList.contentCp ?: ""
        // Only channels with the task-center prefix add this key, with the prefix removed, so
        // "ssss_taskcenter_abc" reports "abc".
        item.channelId?.let {
            if (it.startsWith("ssss_taskcenter_")) {
                params2["task_center"] = it.replace("ssss_taskcenter_", "")
            }
        }
        params2["content_type"] = contentWhiteList.contentType ?: ""
        // Null tagKeys make the safe call yield null, which is not true, so the flag is "0". Any
        // tag containing the marker text gives "1".
        params2["if_dangerous"] = if (item.tagKeys?.any { it.contains("ssss_dangerous") } == true) {
            "1"
        } else {
            "0"
        }
        // Stored as an int, not text, because this map goes to putAllObjects.
        params2["if_pre_buried"] = if (item.isPresetVideo) 1 else 0
        AnalyticsExtras.putBaseInfo(params2, item)
        AnalyticsExtras.putExtendedInfo(params2, item)
        params2["effect_name"] = item.tagInfo.effectKey
        // On the detail page both multipliers are added whenever the item is eligible. reportClick
        // adds them only for the alteno_times click.
        if (AltenoCalculator.isEligibleWithStrategy(item)) {
            params2["ztimes"] = AltenoCalculator.getPrimaryMultiplier(item)
        }
        if (AltenoCalculator.hasEligibleCoe(item)) {
            params2["zcategory"] = AltenoCalculator.getSpecificMultiplier(item)
        }
        if (AltenoShareHelper.isPendingItem(item)) {
            params2["alteno_share"] = 1
        }

        // A followedStatus of 0 reports "follow"; any other value, such as 1 or 2, reports
        // "re_follow".
        if (NorteRiaUtils.isFriendSource(item)) {
            params2["friend_follow"] =
                if (item.followedStatus == 0) "follow" else "re_follow"
        }
        // distance is divided by 1000 before formatting, so 2500 becomes 2.5 before
        // NorteRiaUtils.numberFormat shapes it. The text is parsed back to a float. If formatting
        // or parsing throws, the error is reported and the value stays 0. Only values above 0 are
        // sent, so zero or negative distances add no key.
        if (NorteRiaUtils.isSsssChannel(item.channelId)) {
            val distance = item.distance
            var reportDistance = 0f
            try {
                val format: String =
                    NorteRiaUtils.numberFormat.value.format(distance / 1000f)
                reportDistance = format.toFloat()
            } catch (e: Exception) {
                ErrorReporter.report("getReportDistance()->distance=$distance,message=${e.message}")
            }
            if (reportDistance > 0) {
                params2["distance_subscript_value"] = reportDistance
            }
            // Falls back to the state when the city is null or empty; the key is left out when
            // both are missing.
            var city = item.geoCity
            val state = item.geoState
            if (city.isNullOrEmpty()) {
                city = state
            }
            if (!city.isNullOrEmpty()) {
                params2["city_subscript_value"] = city
            }
        }
        // A Boolean, true when drameVel is non-null; other channels never carry this key.
        if (NorteRiaUtils.isPopularChannel(item.channelId)) {
            params2["if_admob_instory"] =
                item.drameVel != null
        }
        // Builds the exposure event from both maps; the string map goes in through putAllStrings
        // and params2 through putAllObjects.
        val reportRequest = ReportRequest.Builder()
            .eventName("imp_detail_page")
            .putAllStrings(params)
            .enableForceReport()
            .putAllObjects(params2)
            .build()
        reportRequest.reportIfEnabled()
        // 上报微云数仓曝光日志
        if (!item.isExposed) {
            item.isExposed = true
            SolviRexManager.updateExposeStatusAsync(item)
            BrivaTorReporter.postReportEvent(item, fromSource, null)
        }

        // Unlike the exposure bookkeeping, these two run on every call for the item.
        EventTracker.trackIfEnabled("first_imp_detail_page")
        VideoWatchedRecorder.markWatched(item.docId)
    }

    /**
     * Runs inside the coroutine from reportDetailPageShow. It builds one object map from the ad
     * info and the native_feed slide position and sends it as imp_ad_page, both as objects and as
     * BrivaTor params.
     */
    private fun reportAdDetailPageImp(item: ZalsaViaItem) {
        val adInfo = item.adInfo
        //视频时长上报
        val videoDuration = MintWrapper.getVideoDurationMs(adInfo)
        // A null adInfo leaves adId, title and iconUrl as "" and treats the ad as not app-start.
        // The helper calls below still receive the null adInfo.
        var adId: String? = ""
        val isAppStart: Boolean
        val title: String?
        val iconUrl: String?
        if (adInfo == null) {
            isAppStart = false
            title = ""
            iconUrl = ""
        } else {
            adId = adInfo.adId
            isAppStart = adInfo.launchType == 1
            title = adInfo.title
            iconUrl = MintWrapper.getIconUrl(adInfo)
        }
        val extraString = HashMap<String, Any?>()
        extraString["type"] =
            if (isAppStart) {
                "appstart"
            } else {
                "middle"
            }
        extraString["ad_type"] = CoroutineUtils.getAdType(adInfo).toString()
        extraString["video_duration"] = videoDuration
        extraString["adid"] = adId
        extraString["ad_num"] = CoroutineUtils.getAdNum(adInfo)
        extraString["title"] = title
        extraString["icon_url"] = iconUrl
        extraString["form"] = CoroutineUtils.getAdForm(adInfo)
        extraString["placeid"] = CoroutineUtils.getPlaceId(adInfo)
        extraString["pid"] = "native_feed"
        extraString["music_url"] = CoroutineUtils.getMusicUrl(adInfo)
        // Looked up by the same "native_feed" key sent as pid; without a position both ad_position
        // and before_video_duration are left out.
        val adPosition = SlideAdLoadManager.getInstance().getAdPosition(
            "native_feed"
        )
        if (adPosition != null) {
            //播放到第n秒了
            extraString["before_video_duration"] = adPosition.playTime
            // Shifted by two, so position 0 reports 2 and position 3 reports 5.
            extraString["ad_position"] = adPosition.position + 2
        }
        // BrivaTor params are built from a JSONObject made from the same map at this point, so
        // both views carry identical keys.
        val reportRequest = ReportRequest.Builder()
            .eventName("imp_ad_page")
            .putAllObjects(extraString)
            .brivaTorParams(BrivaTorParams.create("imp_ad_page", JSONObject(extraString)))
            .enableForceReport()
            .build()
        reportRequest.reportIfEnabled()
    }

    /**
     * Sends click_in_detail_page with three maps: text params, params2 passed both as properties
     * and as BrivaTor params, and params3 as objects. Some click positions then trigger an extra
     * tracked event.
     */
    @JvmStatic
    fun reportClick(zalsaViaItem: ZalsaViaItem?, enterWay: Int, clickPos: String) {
        if (zalsaViaItem == null) {
            return
        }
        // A null or empty clickPos sends nothing, so every report carries a position.
        if (TextUtils.isEmpty(clickPos)) {
            return
        }
        CoroutineDispatchers.scope.launch {
            val params = HashMap<String, Any?>()
            params["article_publisher"] = zalsaViaItem.source // 数据来源
            var reportPosition = clickPos
            // Only the reported position is rewritten. The checks below still use the raw
            // clickPos, so ztimes and zcategory are added only for "alteno_times", and
            // none_alteno only for "alteno".
            if (reportPosition == "alteno_times") {
                reportPosition = "alteno"
            }
            params["position"] = reportPosition
            params["enter_detail_way"] = AppUtils.getCategoryName(enterWay) // 详情页入口
            // eid goes through AppUtils.orZero before it is stored as recommend_id.
            params["recommend_id"] = AppUtils.orZero(zalsaViaItem.eid)
            params["content_tag"] = JsonUtils.toJson(zalsaViaItem.tagKeys)
            params["content_language"] = zalsaViaItem.lang
            // 头像和挑战特效
            params["widget"] = AvatarUtils.resolveBadgeText(
                zalsaViaItem.topicWidgeUrl,
                zalsaViaItem.topicLink,
                zalsaViaItem.userRank
            )
            // 自动在播相关参数数据
            val autoPlay = if (
                if (LanguageSettings.getInstance().isAutoPlaySetByUser) {
                    LanguageSettings.getInstance().isAutoPlayOn
                } else {
                    CloudConfigManager.isAutoPlayNext()
                }
            ) {
                "on"
            } else {
                "off"
            }
            params["auto_play"] = autoPlay
            // 定位信息
            params["geoState"] = StringUtils.defaultToNone(zalsaViaItem.geoState)
            params["geoCity"] = StringUtils.defaultToNone(zalsaViaItem.geoCity)

            params["refresh_count"] =
                StringUtils.intToString(RefreshCountManager.getRefreshCount(zalsaViaItem))

            params["music_value"] = EffectTags.getMusicType(zalsaViaItem)
            // Matches only the raw "alteno" click, not "alteno_times", even though both are
            // reported as "alteno".
            if (clickPos == "alteno"
                && AltenoCalculator.isOriginalContent(zalsaViaItem)
            ) {
                //原创内容视频
                params["none_alteno"] = "not_original"
            }
            run {
                val (city, state) = LocationCache.getCityAndState()
                params["city"] = city
                params["state"] = state
            }
            params["if_backup_video"] =
                if (BackupVideoManager.isBackupVideo(zalsaViaItem)) "1" else "0"
            // "1" when the follow guide should show for this item, otherwise "0".
            params["follow_guide"] =
                if (FollowGuideState.shouldShowFollowGuide(zalsaViaItem)) "1" else "0"
            val params2 = HashMap<String, Any?>()
            val contentWhiteList =
                AppUtils.parseWhitelist(zalsaViaItem.tagKeys)
            params2["content_id"] = zalsaViaItem.docId
            params2["content_cp"] = contentWhiteList.contentCp
            params2["content_type"] = contentWhiteList.contentType
            // follow_status is fixed to "unfollow" here rather than taken from getFollowStatus.
            params2["follow_status"] = "unfollow"
            params2["channel"] = zalsaViaItem.reportChannel

            val params3 = HashMap<String, Any?>()
            AnalyticsExtras.putBaseInfo(params3, zalsaViaItem)
            val ifPreBuried = if (zalsaViaItem.isPresetVideo) 1 else 0
            params3["if_pre_buried"] = ifPreBuried

            if (clickPos == "alteno_times") {
                if (AltenoCalculator.isEligibleWithStrategy(zalsaViaItem)) {
                    params3["ztimes"] =
                        AltenoCalculator.getPrimaryMultiplier(zalsaViaItem)
                }
                if (AltenoCalculator.hasEligibleCoe(zalsaViaItem)) {
                    params3["zcategory"] =
                        AltenoCalculator.getSpecificMultiplier(zalsaViaItem)
                }
            }
            // Same rule as on the detail page: followedStatus 0 gives "follow", anything else
            // gives "re_follow".
            if (NorteRiaUtils.isFriendSource(zalsaViaItem)) {
                params3["friend_follow"] =
                    if (zalsaViaItem.followedStatus == 0) "follow" else "re_follow"
            }
            val reportRequest = ReportRequest.Builder()
                .eventName("click_in_detail_page")
                .putAllStrings(params)
                .enableForceReport()
                .putAllProperties(params2)
                .putAllObjects(params3)
                .brivaTorParams(params2)
                .build()
            reportRequest.reportIfEnabled()
            // Runs after the main report; only these two exact positions add a tracked event, and
            // other positions add none.
            if ("download_detail" == clickPos) {
                EventTracker.trackIfEnabled("first_download_action")
            } else if ("follow_button" == clickPos) {
                EventTracker.trackIfEnabled("first_detail_page_follow")
            }
        }
    }

    /**
     * 上报视频加载结果
     */
    @JvmStatic
    fun reportVideoLoadResult(
        zalsaViaItem: ZalsaViaItem?, enterWay: Int, success: Boolean,
        playError: ExceptionChain?, reason: String?
    ) {
        if (zalsaViaItem == null) {
            return
        }
        // Items without a docId send no load result, so content_id is always non-empty.
        if (TextUtils.isEmpty(zalsaViaItem.docId)) {
            return
        }
        // The decoder name is read on the caller's thread before the launch, so it reflects the
        // player setting at call time; a null name becomes "".
        val decoderName = PlayerSettings.decoderName ?: ""
        CoroutineDispatchers.scope.launch {
            val params = HashMap<String, Any?>()
            params["enter_detail_way"] = AppUtils.getCategoryName(enterWay)
            params["content_id"] = zalsaViaItem.docId
            // 自动在播相关参数数据
            val autoPlay = if (
                if (LanguageSettings.getInstance().isAutoPlaySetByUser) {
                    LanguageSettings.getInstance().isAutoPlayOn
                } else {
                    CloudConfigManager.isAutoPlayNext()
                }
            ) {
                "on"
            } else {
                "off"
            }
            params["auto_play"] = autoPlay
            params["decoder_name"] = decoderName
            // decoder_type is derived from the same captured name, so the two fields always match.
            params["decoder_type"] = CodecUtils.getCodecType(decoderName)
            params["is_success"] = if (success) "success" else "fail"
            // reason is left out when null instead of being sent as empty.
            if (reason != null) {
                params["reason"] = reason
            }
            // The three cause levels are added only when an error chain is given, and each missing
            // message becomes "".
            if (playError != null) {
                params["cause"] = playError.causeMessage() ?: ""
                params["upper_cause"] = playError.upperCauseMessage() ?: ""
                params["upper_upper_cause"] = playError.upperUpperCauseMessage() ?: ""
            }

            // Carries extended and more info but no base info, unlike the exposure and finish
            // events.
            val extras = HashMap<String, Any?>()
            AnalyticsExtras.putExtendedInfo(extras, zalsaViaItem)
            AnalyticsExtras.putMoreInfo(extras, zalsaViaItem)
            val reportRequest = ReportRequest.Builder()
                .eventName("video_load_result")
                .putAllStrings(params)
                .enableForceReport()
                .putAllObjects(extras)
                .build()
            reportRequest.reportIfEnabled()
        }
    }

    /**
     * Sends only source, channel and the caller's position text as strings under
     * click_list_select.
     */
    fun reportListPageClick(zalsaViaItem: ZalsaViaItem?, position: String) {
        if (zalsaViaItem == null) {
            return
        }
        CoroutineDispatchers.scope.launch {
            val params = HashMap<String, Any?>()
            params["article_publisher"] = zalsaViaItem.source // 数据来源
            params["channel"] = zalsaViaItem.reportChannel
            params["position"] = position

            val reportRequest = ReportRequest.Builder()
                .eventName("click_list_select")
                .putAllStrings(params)
                .enableForceReport()
                .build()
            reportRequest.reportIfEnabled()
        }
    }

    /**
     * The event name comes from the caller, so one builder serves several load-page events.
     * Timing, cache and resolution numbers go in as extras, and ids and location go in as strings.
     */
    fun reportLoadPageInternal(
        eventName: String, zalsaViaItem: ZalsaViaItem?, enterWay: Int, loadingTime: Long,
        videoLength: Long, preCacheSpeed: Long, preCacheErrorNum: Int, preCacheLength: Long,
        pageFrom: String?, videoWidth: Int, videoHeight: Int
    ) {
        if (zalsaViaItem == null) {
            return
        }
        // Like decoderName above, the decoder type is captured before the coroutine starts.
        val decoderType = PlayerSettings.getDecoderType()
        CoroutineDispatchers.scope.launch {
            val extras = HashMap<String, Any?>()
            AnalyticsExtras.putExtendedInfo(extras, zalsaViaItem)
            AnalyticsExtras.putMoreInfo(extras, zalsaViaItem)
            val contentWhiteList =
                AppUtils.parseWhitelist(zalsaViaItem.tagKeys)
            val (city, state) = LocationCache.getCityAndState()
            // sub_channel is added only when AtTextHelper returns a follow report path.
            val subChannel = AtTextHelper.instance.getFollowReportPath(zalsaViaItem)
            if (subChannel != null) {
                extras["sub_channel"] = subChannel
            }
            // extras is added last, after the individual addString and addExtra calls.
            val request = ReportRequest.Builder()
                .eventName(eventName)
                .addString("content_id", zalsaViaItem.docId)
                .addString("content_cp", contentWhiteList.contentCp)
                .addString("content_type", contentWhiteList.contentType)
                .addString("enter_detail_way", AppUtils.getCategoryName(enterWay))
                .addString("city", city).addString("state", state)
                .addString("decoder_type", decoderType)
                .addExtra("loading_time_ms", loadingTime)
                .addExtra("video_length", videoLength)
                .addExtra("cur_bitrate", zalsaViaItem.currentBitRates)
                .addExtra("pre_cache_speed", preCacheSpeed)
                .addExtra("pre_cache_error_num", preCacheErrorNum)
                .addExtra("pre_cache_length", preCacheLength)
                .addExtra("enter_position", pageFrom)
                .addExtra("wide_resolution", videoWidth)
                .addExtra("high_resolution", videoHeight)
                .addExtra("video_id", zalsaViaItem.videoId)
                // 属性字段
                .addString("follow_status", getFollowStatus(zalsaViaItem))
                .enableForceReport()
                .putAllObjects(extras)
                .build()

            request.reportIfEnabled()
        }
    }

    /**
     * Returns "0" for logged-out users whatever the item says. When logged in, only followStatus 1
     * gives "yes" and every other value gives "no".
     */
    private fun getFollowStatus(item: ZalsaViaItem): String {
        return if (AccountManager2.getInstance().isLoggedIn()) {
            if (item.followStatus == 1) "yes" else "no"
        } else {
            "0"
        }
    }

    fun reportSeriesPageClick(zalsaViaItem: ZalsaViaItem?, position: String) {
        if (zalsaViaItem == null) {
            return
        }
        CoroutineDispatchers.scope.launch {
            val params = HashMap<String, Any?>().apply {
                // Uses the effect name from the special-type tag, or "" when there is none.
                put("series_name", zalsaViaItem.tagInfo.specialTypeTagInfo?.effectName ?: "")
                put("channel", zalsaViaItem.reportChannel)
                put("position", position)
            }
            val reportRequest = ReportRequest.Builder()
                .eventName("click_series_select")
                .putAllStrings(params)
                .enableForceReport()
                .build()
            reportRequest.reportIfEnabled()
        }
    }

    @JvmStatic
    fun reportVideoFilter(docIds: List<String>?) {
        // A null or empty list sends nothing.
        if (docIds == null || docIds.isEmpty()) {
            return
        }
        CoroutineDispatchers.scope.launch {
            // Ids are joined with commas, so ["a","b"] gives "a,b". A list holding one empty
            // string joins to "", and ifEmpty turns that into null.
            val contentIds = docIds.joinToString(",").ifEmpty { null }
            val reportRequest = ReportRequest.Builder()
                .eventName("video_fliter")
                .addString("content_id", contentIds)
                .enableForceReport()
                .build()
            reportRequest.reportIfEnabled()
        }
    }

    /**
     * 封面图加载上报逻辑
     */
    fun reportCoverImageLoad(
        zalsaViaItem: ZalsaViaItem?,
        bitmapSize: Int,
        isSuccess: Boolean,
        loadTime: Int,
        reason: String?,
        coverWidth: Int?,
        coverHeight: Int?,
        bitmapSource: String?
    ) {
        // Runs on the caller's thread with no coroutine. It is gated three times: the item must
        // exist, be in ssss_popular and pass ReportSampling before anything is built.
        if (zalsaViaItem == null) {
            return
        }
        if ("ssss_popular" != zalsaViaItem.channelId) {
            return
        }
        if (!ReportSampling.isReportEnabled()) {
            return
        }
        // Given the channel guard, position always evaluates to "popular". Width and height fall
        // back to the item's own size when the caller passes null.
        val reportRequest = ReportRequest.Builder()
            .eventName(event = "cover_image_load2")
            .addExtra(key = "is_success", value = isSuccess)
            .addExtra(key = "load_time", value = loadTime)
            .addExtra(key = "reason", value = reason)
            .addExtra(key = "content_id", value = zalsaViaItem.docId)
            .addExtra(
                key = "position",
                value = if ((zalsaViaItem.channelId ?: "") == "ssss_popular") "popular" else ""
            )
            .addExtra(key = "width", value = coverWidth ?: zalsaViaItem.width)
            .addExtra(key = "height", value = coverHeight ?: zalsaViaItem.height)
            .addExtra(key = "bitmap_size", value = bitmapSize)
            .addExtra(key = "bitmap_source", value = bitmapSource)
            .enableForceReport()
            .build()
        reportRequest.reportIfEnabled()
    }
}
