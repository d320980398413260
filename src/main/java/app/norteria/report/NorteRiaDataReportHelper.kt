/*
 * Builds and dispatches analytics events for feed items: load and reload results, clicks,
 * detail-page impressions, play progress, stay time, cover-image loads and filtered content.
 * Nearly every public method returns early on a null item. It then moves the work onto a
 * coroutine, fills one or more maps from the item, shared managers, preferences and cloud config,
 * and hands them to a ReportEvent.Builder, which is built and dispatched. The object keeps no
 * state of its own. Shared effects, such as marking an item exposed or watched, happen only in the
 * detail-page impression path.
 */
package app.norteria.report

import android.text.TextUtils
import app.account.AccountManager2
import app.ad.slide.SlideAdLoadManager
import app.at.span.AtSpanHelper
import app.cloudconfig.LanguagePrefs
import app.collage.edit.EffectTagHelper
import app.content.JsonUtils2
import app.content.filter.VideoWatchedRecorder
import app.coroutine.CoroutineProvider
import app.level.LevelManager
import app.location.SavedLocation
import app.news.CloudConfig
import app.report.InitReporter
import app.report.ReachBrowseJob
import app.report.ReportEvent
import app.report.ReportSender
import app.report.ReportSwitch
import app.report.SessionActionsRecorder
import app.report.VideoReportParams
import app.report.refresh.EventReporter
import app.report.refresh.RefreshCountManager
import e.session.report.SessionReportManager as SessionActionsCache
import app.norteria.NorteRiaUtils
import app.util.AvatarUtil
import app.util.VideoCodecUtils
import app.util.getAdForm
import app.util.getAdNumber
import app.util.getAdType
import app.util.getMusicUrl
import app.util.getPlacementId
import app.util.integerToString
import app.util.launchSafely
import app.util.nullIfEmptyOrNone
import app.util.withCoroutineContext
import app.util2.CommonUtils
import app.video.backup.BackupVideoManager
import app.video.follow.FollowGuideManager
import app.solvirex.SolviRexManager
import app.alteno.PointsCoeHelper
import app.alteno.share.AltenoShareManager
import com.alnevia.data.beans.ZalsaViaItem
import ad.media.VideoPlayer
import ads.mint.MintWrapper
import org.json.JSONObject

object NorteRiaDataReportHelper {


    /**
     * Reports video_load_result. Nothing is sent when the item is null or its docId is null or
     * empty, because content_id would have nothing to identify. reason and the three cause fields
     * are added only when their arguments are non-null.
     */
    @JvmStatic
    fun reportVideoLoadResult(item: ZalsaViaItem?, enterWay: Int, success: Boolean, playError: ThrowableInfo?, reason: String?) {
        if (item == null || TextUtils.isEmpty(item.docId)) {
            return
        }
        // Read on the calling thread before the coroutine starts, so the value captured is the one
        // current at call time, not when the background work runs. A null becomes "".
        val codecName = VideoPlayer.currentUrl ?: ""
        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo = HashMap<String, Any?>()
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay)
            eventInfo["content_id"] = item.docId
            // The user's own auto-play choice wins when one has been saved. Only if no choice
            // exists does the cloud-config default decide. The other reports repeat this rule.
            val autoPlayNext =
                if (LanguagePrefs.getInstance().hasAutoPlayNextSetting()) LanguagePrefs.getInstance().isAutoPlayNext
                else CloudConfig.isAutoPlayNext()
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["decoder_name"] = codecName
            // Three outcomes: an empty name gives "", a name the codec utility treats as software
            // gives "software", and any other non-empty name gives "hardware".
            eventInfo["decoder_type"] =
                if (codecName.isEmpty()) "" else if (VideoCodecUtils.INSTANCE.isSoftwareCodec(codecName)) "software" else "hardware"
            eventInfo["is_success"] = if (success) "success" else "fail"
            reason?.let {
                eventInfo["reason"] = it
            }
            // Each cause message that is null is sent as "" rather than left out, so all three
            // keys are present whenever a ThrowableInfo is passed.
            playError?.let {
                eventInfo["cause"] = it.getCauseMessage().orEmpty()
                eventInfo["upper_cause"] = it.getUpperCauseMessage().orEmpty()
                eventInfo["upper_upper_cause"] = it.getUpperUpperCauseMessage().orEmpty()
            }
            // Play and track fields go to the sensors channel, while eventInfo goes in as common
            // parameters.
            val props = HashMap<String, Any?>()
            VideoReportParams.putPlayFields(props, item)
            VideoReportParams.putTrackFields(props, item)
            ReportEvent.Builder()
                .eventName("video_load_result")
                .putCommonParams(eventInfo)
                .enableSensors()
                .addSensorsParams(props)
                .build().dispatch()
        }
    }

    /**
     * Reports video_request_again with the same common fields as the load-result event, plus the
     * loading, cache, buffering, progress and resolution figures as sensors parameters.
     */
    @JvmStatic
    fun reportVideoLoadAgain(item: ZalsaViaItem?, enterWay: Int, success: Boolean, loadingTime: Long, reason: String?, videoLength: Long, playProgress: Float, bufferNum: Int, preCacheSpeed: Long, preCacheErrorNum: Int, videoWidth: Int, videoHeight: Int) {
        // Unlike reportVideoLoadResult, an empty docId does not stop this event.
        if (item == null) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo = HashMap<String, String>()
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay)
            eventInfo["content_id"] = item.docId
            val autoPlayNext =
                if (LanguagePrefs.getInstance().hasAutoPlayNextSetting()) LanguagePrefs.getInstance().isAutoPlayNext
                else CloudConfig.isAutoPlayNext()
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["is_success"] = if (success) "success" else "fail"
            reason?.let {
                eventInfo["reason"] = it
            }
            val props = HashMap<String, Any?>()
            VideoReportParams.putPlayFields(props, item)
            VideoReportParams.putTrackFields(props, item)
            // Each numeric argument is passed through unchanged as its own sensors key, so the
            // caller must supply the values in the units the receiving side expects.
            ReportEvent.Builder()
                .eventName("video_request_again")
                .putCommonParams(eventInfo)
                .putSensorsParam("loading_time_ms", loadingTime)
                .putSensorsParam("video_length", videoLength)
                .putSensorsParam("cur_bitrate", item.currentBitRates)
                .putSensorsParam("pre_cache_speed", preCacheSpeed)
                .putSensorsParam("pre_cache_error_num", preCacheErrorNum)
                .putSensorsParam("play_progress", playProgress)
                .putSensorsParam("buffer_num", bufferNum)
                .putSensorsParam("wide_resolution", videoWidth)
                .putSensorsParam("high_resolution", videoHeight)
                .putSensorsParam("video_id", item.videoId)
                .enableSensors()
                .addSensorsParams(props)
                .build().dispatch()
        }
    }

    /**
     * Reports click_in_detail_page for a button press and may then trigger a first-action init
     * event. An empty clickPos sends nothing. clickPos picks the reported position, whether the
     * points coefficients are attached, whether none_alteno is set, and which follow-up event is
     * sent.
     */
    @JvmStatic
    fun reportClick(
        item: ZalsaViaItem?,
        enterWay: Int,
        clickPos: String
    ) {
        if (item == null || clickPos.isEmpty()) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo: HashMap<String, Any?> = HashMap()

            // 媒体
            eventInfo["article_publisher"] = item.source
            // "alteno_times" is reported under the position "alteno". The raw clickPos still
            // decides the ztimes/zcategory fields further down.
            val posKey = if (clickPos == "alteno_times") "alteno" else clickPos
            // widget
            val tag = AvatarUtil.resolveTag(item.getTopicWidgeUrl(), item.getTopicLink(), item.userRank)
            eventInfo["position"] = posKey // 按钮位置
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay) // 进入详情页方式
            eventInfo["recommend_id"] = CommonUtils.defaultZeroIfEmpty(item.eid)
            eventInfo["content_tag"] = JsonUtils2.toJson(item.tagKeys) //标签
            eventInfo["content_language"] = item.lang
            eventInfo["widget"] = tag

            val autoPlayNext =
                if (LanguagePrefs.getInstance().hasAutoPlayNextSetting()) LanguagePrefs.getInstance().isAutoPlayNext
                else CloudConfig.isAutoPlayNext()
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["geoState"] = nullIfEmptyOrNone(item.geoState)
            eventInfo["geoCity"] = nullIfEmptyOrNone(item.geoCity)
            // The refresh count is looked up per item and converted to a string with
            // integerToString.
            var refreshCount = RefreshCountManager.getRefreshCount(item)
            eventInfo["refresh_count"] = integerToString(refreshCount)
            eventInfo["music_value"] = EffectTagHelper.getMusicType(item)
            // This matches only a raw "alteno" click, so a "alteno_times" click never carries
            // none_alteno.
            if (clickPos == "alteno" && PointsCoeHelper.INSTANCE.isOriginalItem(item)) {
                eventInfo["none_alteno"] = "not_original"
            }
            // The saved location is read once, so city and state always come from the same pair.
            val cityAndRegion = SavedLocation.getCityAndRegion()
            eventInfo["city"] = cityAndRegion.first
            eventInfo["state"] = cityAndRegion.second
            eventInfo["if_backup_video"] = if (BackupVideoManager.isBackupItem(item)) "1" else "0"
            eventInfo["follow_guide"] = if (FollowGuideManager.isFollowGuideItem(item)) "1" else "0"

            //facebook报点
            val facebookMap = HashMap<String, String?>()
            // The tag keys are parsed once; content_cp and content_type for the Facebook map both
            // come from this result.
            val tagAnalyse = CommonUtils.parseWhitelistGroup(item.tagKeys)
            facebookMap["content_id"] = item.docId
            facebookMap["content_cp"] = tagAnalyse.contentCp
            facebookMap["content_type"] = tagAnalyse.contentType
            // Always "unfollow" here, whatever the item's real follow state is.
            facebookMap["follow_status"] = "unfollow"
            facebookMap["channel"] = item.reportChannel

            //神策分析
            val sensorsDataMap = HashMap<String, Any?>()
            // Shared feed-item fields are written first, so keys set after this call replace any
            // the helper put under the same name.
            VideoReportParams.putFeedItemFields(sensorsDataMap, item)
            sensorsDataMap["if_pre_buried"] = if (item.isPresetVideo) 1 else 0

            // Only "alteno_times" clicks carry the coefficients, and each one only when the item
            // has it.
            if ("alteno_times" == clickPos) {
                if (PointsCoeHelper.INSTANCE.hasMultiplierCoe(item)) {
                    sensorsDataMap["ztimes"] = PointsCoeHelper.INSTANCE.getPointsMultiplier(item)
                }
                if (PointsCoeHelper.INSTANCE.hasRewardCoe(item)) {
                    sensorsDataMap["zcategory"] = PointsCoeHelper.INSTANCE.getPrimaryPointsMultiplier(item)
                }
            }
            // A followedStatus of 0 gives "follow". Any other value, such as 1 or 2, gives
            // "re_follow".
            if (NorteRiaUtils.isFriendSource(item)) {
                sensorsDataMap["friend_follow"] = if (item.followedStatus == 0) "follow" else "re_follow"
            }

            // The same event carries common, sensors and Facebook parameters, so one dispatch
            // feeds all enabled channels.
            val eventBuilder = ReportEvent.Builder()
                .eventName("click_in_detail_page")
                .putCommonParams(eventInfo)
                .enableSensors()
                .addFacebookParams(facebookMap)
                .addSensorsParams(sensorsDataMap)
            eventBuilder.setFacebookEnabled(true)
            eventBuilder.setFacebookParams(facebookMap)
            eventBuilder.build().dispatch()

            // Sent only after the click event is dispatched. Only "download_detail" and
            // "follow_button" have follow-up events, and the init reporter decides whether each
            // one is actually sent.
            if ("download_detail" == clickPos) {
                InitReporter.INSTANCE.sendIfAllowed("first_download_action")
            } else if ("follow_button" == clickPos) {
                InitReporter.INSTANCE.sendIfAllowed("first_detail_page_follow")
            }
        }
    }

    /**
     * Runs on the calling thread with no coroutine, so the item's flags are read at call time.
     * Both flags are sent as the strings "1" or "0".
     */
    @JvmStatic
    fun reportPreBuriedPlay(item: ZalsaViaItem?) {
        if (item == null) return
        val isPresetVideo = item.isPresetVideo
        val isBackupVideo = BackupVideoManager.isBackupItem(item)
        ReportEvent.Builder()
            .eventName("play_pre_buried_video")
            .putCommonParam("if_pre_buried", if (isPresetVideo) "1" else "0")
            .putCommonParam("content_id", item.docId)
            .putCommonParam("if_backup_video", if (isBackupVideo) "1" else "0")
            .enableSensors()
            .build().dispatch()
    }

    /**
     * Reports a detail-page impression. Ads send imp_ad_page and return early. Other items send
     * imp_detail_page, mark the item exposed the first time, and fire the first-impression and
     * watched records. Items with deleteStatus 1 or status 3 send nothing at all.
     */
    @JvmStatic
    fun reportDetailPageShow(item: ZalsaViaItem?, enterWay: Int, fromSource: Int, position: Int) {
        if (item == null || item.deleteStatus == 1 || item.status == 3) {
            // 状态为删除不需要上报展示事件
            return
        }

        CoroutineProvider.instance.getComputationScope().launchSafely {
            // Ads take their own path. None of the content fields, the exposure flag, the init
            // event or the watched record below apply to them.
            if (item.isAd()) {
                val adInfo = item.adInfo
                val duration = MintWrapper.getVideoDurationMs(adInfo)
                val adId: String?
                val isFront: Boolean
                val adTitle: String?
                val iconUrl: String?
                if (adInfo == null) {
                    isFront = false
                    adId = ""
                    adTitle = ""
                    iconUrl = ""
                } else {
                    adId = adInfo.adId
                    isFront = adInfo.sourceTag == 1
                    adTitle = adInfo.title
                    iconUrl = adInfo.adIconUrl
                }
                val adTypeString = getAdType(adInfo)
                val report = HashMap<String, Any?>()
                // sourceTag 1 marks a front ad ("appstart"). Any other tag, or a missing adInfo,
                // reports "middle".
                report["type"] = if (isFront) "appstart" else "middle"
                report["ad_type"] = adTypeString.toString()
                report["video_duration"] = duration
                report["adid"] = adId
                report["ad_num"] = getAdNumber(adInfo)
                report["title"] = adTitle
                report["icon_url"] = iconUrl
                report["form"] = getAdForm(adInfo)
                report["placeid"] = getPlacementId(adInfo)
                report["pid"] = "native_feed"
                report["music_url"] = getMusicUrl(adInfo)

                // State for the "native_feed" slot. When none exists, before_video_duration and
                // ad_position are left out.
                val adInsertInfo = SlideAdLoadManager.getInstance().getPidState("native_feed")
                if (adInsertInfo != null) {
                    report["before_video_duration"] = adInsertInfo.playTime
                    // The stored position is shifted by two before reporting. For example, a
                    // stored position of 3 is sent as 5.
                    report["ad_position"] = adInsertInfo.position + 2
                }
                val adBuilder = ReportEvent.Builder()
                    .eventName("imp_ad_page")
                    .addSensorsParams(report)
                adBuilder.setFacebookEnabled(true)
                // The Facebook parameters are derived from a JSON copy of the same map, so both
                // channels see the same ad fields.
                adBuilder.setFacebookParams(EventReporter.buildParams("imp_ad_page", JSONObject(report)))
                adBuilder.enableSensors().build().dispatch()
                return@launchSafely
            }
            // Content impression: eventInfo holds the common fields and sendSensorsData holds the
            // sensors-only ones.
            val eventInfo: HashMap<String, Any?> = HashMap()
            eventInfo["article_publisher"] = item.source // 媒体
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay)
            // The caller's list position is sent as a string.
            eventInfo["position"] = position.toString()
            eventInfo["content_tag"] = JsonUtils2.toJson(item.tagKeys) //标签
            eventInfo["content_language"] = item.lang
            eventInfo["follow_status"] = getFollowStatus(item)
            eventInfo["challenge"] = item.spacialName
            eventInfo["series"] = item.seriesTitle
            val autoPlayNext = if (LanguagePrefs.getInstance()
                    .hasAutoPlayNextSetting()
            ) LanguagePrefs.getInstance()
                .isAutoPlayNext else CloudConfig.isAutoPlayNext()
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["widget"] = AvatarUtil.resolveTag(
                item.getTopicWidgeUrl(),
                item.getTopicLink(),
                item.userRank
            )
            eventInfo["geoState"] = nullIfEmptyOrNone(item.getGeoState())
            eventInfo["geoCity"] = nullIfEmptyOrNone(item.getGeoCity())
            // Sent as the strings "true" or "false", unlike most flags here, which use "1" and
            // "0".
            eventInfo["leadshoot"] =
                if (NorteRiaUtils.canFollowShoot(item)) "true" else "false"
            var refreshCount = RefreshCountManager.getRefreshCount(item)
            eventInfo["refresh_count"] = integerToString(refreshCount)
            eventInfo["music_value"] = EffectTagHelper.getMusicType(item)
            // A missing music tag or effect key both become "".
            eventInfo["music_key"] =
                item.getTagInfo().musicTagInfo?.effectKey.let { it ?: "" }
            // Both subscript checks write the same key. If an item passes both, the "ssss_local"
            // value, written second, is the one sent.
            if (NorteRiaUtils.isSsssChannel(item.channelId)) {
                eventInfo["subscript_type"] = NorteRiaUtils.getRealSubscriptType(item)
            }
            if ("ssss_local" == item.channelId) {
                eventInfo["subscript_type"] = NorteRiaUtils.getLocalSubscriptType(item)
            }
            // Each of the three duet flags is "1" when its check passes and "0" otherwise.
            eventInfo["duet_button"] =
                if (NorteRiaUtils.hasDuetButton(item)) "1" else "0" // 合拍按钮是否展示
            val duetTagInfo = item.getTagInfo().duetTagInfo
            eventInfo["duet_description"] = if (NorteRiaUtils.canShowTagInfo(
                    duetTagInfo,
                    item
                )
            ) "1" else "0" // 卡片标签是否展示
            eventInfo["duetvideo_button"] =
                if (NorteRiaUtils.canShowEffectEntry(duetTagInfo, item)) "1" else "0" // 合拍作品按钮是否展示
            // alteno is "1" for original items or items with positive long points.
            val isPointsT =
                !item.isAd() && (PointsCoeHelper.INSTANCE.isOriginalItem(item) || item.getLongPoints() > 0);
            eventInfo["alteno"] = if (isPointsT) "1" else "0" // 是否非广告z 分
            // none_alteno is only set when alteno is "1" and the item is original.
            if (isPointsT && PointsCoeHelper.INSTANCE.isOriginalItem(item)) {
                eventInfo["none_alteno"] = "not_original"
            }
            val cityAndRegion = SavedLocation.getCityAndRegion()
            eventInfo["city"] = cityAndRegion.first
            eventInfo["state"] = cityAndRegion.second
            // Uses the same check as duet_description, so the two keys always carry the same
            // value.
            eventInfo["duet_page"] = if (NorteRiaUtils.canShowTagInfo(
                    duetTagInfo,
                    item
                )
            ) "1" else "0"
            eventInfo["if_backup_video"] = if (BackupVideoManager.isBackupItem(item)) "1" else "0"
            eventInfo["level"] = integerToString(item.level)
            // Combines the level manager's answer, which is told whether a business order exists,
            // with a channel check. Items in "profile_videos" never report "1".
            val levelGuideShow = LevelManager.tryShowLevelTip(
                item.level, false, item.businessOrder != null
            ) && !TextUtils.equals(item.channelId, "profile_videos")
            eventInfo["level_guide"] = if (levelGuideShow) "1" else "0"
            // Only enterWay 25 gives "1"; any other value gives "0".
            eventInfo["follow_shoot"] = if (enterWay == 25) "1" else "0"
            eventInfo["tool_name"] = item.getTagInfo().toolsKey
            eventInfo["tool_type"] =
                EffectTagHelper.getEffectCategory(item.getTagInfo().toolsKey)
            // With no business order, good_id is "" and good_status is "0". Otherwise good_status
            // is "1" and the order id is sent.
            val businessOrder = item.businessOrder
            eventInfo["good_id"] = businessOrder?.getOrderId() ?: ""
            eventInfo["good_status"] = if (businessOrder == null) "0" else "1"

            // Null ids and content classifications are replaced with "" here so these sensors keys
            // are never null.
            val sendSensorsData = HashMap<String, Any?>()
            val tagAnalyse = CommonUtils.parseWhitelistGroup(item.tagKeys)
            sendSensorsData["content_id"] = if (item.docId == null) "" else item.docId
            sendSensorsData["content_cp"] = if (tagAnalyse.contentCp == null) "" else tagAnalyse.contentCp
            // The prefix text is removed from the channel id and the rest is sent. For example,
            // "ssss_taskcenter_x" is sent as "x". Other channels omit task_center.
            if (item.channelId?.startsWith("ssss_taskcenter_") == true) {
                sendSensorsData["task_center"] = item.channelId?.replace("ssss_taskcenter_", "") ?: ""
            }
            sendSensorsData["content_type"] = if (tagAnalyse.contentType == null) "" else tagAnalyse.contentType
            // Matches by substring, so any tag that contains the marker counts. A null tag list
            // gives "0".
            val isDangerous = item.tagKeys?.any { it.contains("ssss_dangerous") } ?: false
            sendSensorsData["if_dangerous"] = if (isDangerous) "1" else "0"
            sendSensorsData["if_pre_buried"] = if (item.isPresetVideo) 1 else 0

            // The feed and play helpers run after the keys above, so they can replace keys with
            // the same names.
            VideoReportParams.putFeedItemFields(sendSensorsData, item)
            VideoReportParams.putPlayFields(sendSensorsData, item)
            sendSensorsData["effect_name"] = item.getTagInfo().effectKey
            // Unlike the click report, the coefficients are attached on every impression where the
            // item has them, whatever the entry path.
            if (PointsCoeHelper.INSTANCE.hasMultiplierCoe(item)) {
                sendSensorsData["ztimes"] = PointsCoeHelper.INSTANCE.getPointsMultiplier(item)
            }
            if (PointsCoeHelper.INSTANCE.hasRewardCoe(item)) {
                sendSensorsData["zcategory"] = PointsCoeHelper.INSTANCE.getPrimaryPointsMultiplier(item)
            }
            // Only set when true; otherwise the key is left out rather than sent as 0.
            if (AltenoShareManager.isLastShareItem(item)) {
                sendSensorsData["alteno_share"] = 1
            }
            if (NorteRiaUtils.isFriendSource(item)) {
                sendSensorsData["friend_follow"] = if (item.followedStatus == 0) "follow" else "re_follow"
            }

            // Distance and city subscripts are sensors-only and only for channels that pass
            // isSsssChannel.
            if (NorteRiaUtils.isSsssChannel(item.channelId)) {
                val distance = item.getDistance()
                val distanceFloat = NorteRiaUtils.getReportDistance(distance)
                // A converted distance of 0 or below is treated as having none, so the key is
                // omitted.
                if (distanceFloat > 0) {
                    sendSensorsData["distance_subscript_value"] = distanceFloat
                }
                // falls back to the state when the city is missing
                val city = if (item.getGeoCity().isNullOrEmpty()) item.getGeoState() else item.getGeoCity()
                if (!city.isNullOrEmpty()) {
                    sendSensorsData["city_subscript_value"] = city
                }
            }

            // The impression is dispatched before the exposure bookkeeping below, whether or not
            // the item was already exposed.
            ReportEvent.Builder()
                .eventName("imp_detail_page")
                .putCommonParams(eventInfo)
                .enableSensors()
                .addSensorsParams(sendSensorsData)
                .build().dispatch()

            // The flag on the item lets the expose update and the channel event run only once per
            // item object, while the impression event itself repeats on every show.
            if (!item.isExposed) {
                item.isExposed = true
                SolviRexManager.updateExposeStatusAsync(item)
                ReportSender.INSTANCE.reportChannelEvent(item, fromSource, null)
            }
            // 详情页曝光
            InitReporter.INSTANCE.sendIfAllowed("first_imp_detail_page")
            // Every non-ad impression records the docId as watched, including repeats.
            VideoWatchedRecorder.markWatched(item.docId)
        }

    }

    /**
     * Records play time in the session caches and then runs the reach-browse job. Nothing is
     * recorded when item is null, but that check happens only inside the coroutine.
     */
    @JvmStatic
    fun reportPlayTimeForBrivaTor(item: ZalsaViaItem?, playTime: Long, playPercent: String?, fromSource: Int, enterWay: Int) {
        // Launched on the main scope; only the job below is moved onto the IO dispatcher.
        CoroutineProvider.instance.getMainScope().launchSafely {
            // True only for enterWay 0. It is handed to the job unchanged.
            val isEnterWayOffChannel = enterWay == 0
            if (item != null) {
                // fromSource 1 records channel, trace and stock ids with the play time. Any other
                // source uses the session report manager with trace and stock ids only.
                if (fromSource == 1) {
                    val sessionActionsCache = SessionActionsRecorder.getInstance()
                    val channelId = item.channelId
                    val traceId = item.traceId
                    val stockId = item.stockId
                    sessionActionsCache.reportVideoData(channelId, traceId, stockId, playTime)
                } else {
                    val sessionCache = SessionActionsCache.get()
                    sessionCache.reportWithInviteeMetadata(item.traceId, item.stockId, playTime)
                }

                // The job runs within the IO context, and the coroutine waits for it to finish. A
                // null playPercent is passed as "".
                withCoroutineContext(CoroutineProvider.instance.getIoDispatcher()) {
                    ReachBrowseJob(playTime, item, playPercent ?: "", isEnterWayOffChannel).run()
                }
            }
        }
    }

    /**
     * Reports duration_detail_page through two channels: a sensors map and an extra-report map
     * with the same content fields.
     */
    @JvmStatic
    fun reportStayTime(durationTime: Long, item: ZalsaViaItem?) {
        if (item == null) return
        // stays longer than 30 minutes are not reported
        if (durationTime > 1000 * 60 * 30) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            // Parsed once and shared by both maps, so both get the same content_cp and
            // content_type.
            val wl = CommonUtils.parseWhitelistGroup(item.tagKeys)
            val autoPlayNext = if (LanguagePrefs.getInstance()
                    .hasAutoPlayNextSetting()
            ) LanguagePrefs.getInstance()
                .isAutoPlayNext else CloudConfig.isAutoPlayNext()
            val tagStr = JsonUtils2.toJson(item.tagKeys)
            // String values that may be null. Unlike the sensors map below, nulls are kept here as
            // they are.
            val eventInfo = HashMap<String, String?>()
            eventInfo["content_id"] = item.docId
            eventInfo["read_time"] = durationTime.toString()
            eventInfo["channel"] = item.reportChannel
            eventInfo["content_cp"] = wl.contentCp
            eventInfo["content_type"] = wl.contentType
            eventInfo["article_publisher"] = item.source
            eventInfo["recommend_id"] = CommonUtils.defaultZeroIfEmpty(item.eid)
            eventInfo["content_tag"] = tagStr
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["content_language"] = item.lang
            val cityAndRegion = SavedLocation.getCityAndRegion()
            eventInfo["city"] = cityAndRegion.first
            eventInfo["state"] = cityAndRegion.second


            // The same fields as eventInfo but with nulls replaced by "", read_time kept as a
            // number, and the play-url and geo fields added.
            val sendSensorsData = HashMap<String, Any?>()
            sendSensorsData["content_id"] = item.docId ?: ""
            sendSensorsData["read_time"] = durationTime
            sendSensorsData["channel"] = item.reportChannel ?: ""
            sendSensorsData["content_cp"] = wl.contentCp ?: ""
            sendSensorsData["content_type"] = wl.contentType ?: ""
            sendSensorsData["article_publisher"] = item.source ?: ""
            sendSensorsData["recommend_id"] = CommonUtils.defaultZeroIfEmpty(item.eid)
            sendSensorsData["content_tag"] = tagStr ?: ""
            sendSensorsData["auto_play"] = if (autoPlayNext) "on" else "off"
            // Encoding and protocol are both derived from the item's current play URL.
            sendSensorsData["video_encode"] = VideoReportParams.getVideoEncode(item.getPlayUrl())
            sendSensorsData["protocol"] = VideoReportParams.getProtocol(item.getPlayUrl())
            sendSensorsData["content_language"] = item.lang ?: ""
            sendSensorsData["geoState"] = nullIfEmptyOrNone(item.getGeoState())
            sendSensorsData["geoCity"] = nullIfEmptyOrNone(item.getGeoCity())
            var refreshCount = RefreshCountManager.getRefreshCount(item)
            sendSensorsData["refresh_count"] = integerToString(refreshCount)
            sendSensorsData["if_pre_buried"] = if (item.isPresetVideo) 1 else 0
            // Sent as the numbers 1 or 0 here, while the other reports send this flag as strings.
            sendSensorsData["if_backup_video"] = if (BackupVideoManager.isBackupItem(item)) 1 else 0
            // effect_key is added only for items whose channel is "effect_page".
            if ("effect_page" == item.channelId) {
                sendSensorsData["effect_key"] = item.getTopicKey()
            }
            // Feed-item fields are written last, so they can replace any key set above.
            VideoReportParams.putFeedItemFields(sendSensorsData, item)
            val builder = ReportEvent.Builder().eventName("duration_detail_page").enableSensors()
                .addSensorsParams(sendSensorsData)
            // Enables the extra report channel and gives it eventInfo, alongside the sensors
            // parameters.
            builder.setExtraReportEnabled(true)
            builder.setExtraReportParams(eventInfo)
            builder.build().dispatch()
        }
    }

    /**
     * Reports the end of playback. playEndType chooses the event name and the fields are the same
     * for all three names.
     */
    @JvmStatic
    fun reportVideoFinished(item: ZalsaViaItem?, enterWay: Int, playEndType: Int) {
        if (item == null) return
        CoroutineProvider.instance.getComputationScope().launchSafely {
            val autoPlayNext = if (LanguagePrefs.getInstance()
                    .hasAutoPlayNextSetting()
            ) LanguagePrefs.getInstance()
                .isAutoPlayNext else CloudConfig.isAutoPlayNext()
            val wl = CommonUtils.parseWhitelistGroup(item.tagKeys)
            val eventInfo: HashMap<String, Any?> = HashMap()
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay)
            eventInfo["content_tag"] = JsonUtils2.toJson(item.tagKeys) //标签
            eventInfo["content_id"] = item.docId
            eventInfo["channel"] = item.reportChannel
            eventInfo["follow_status"] = getFollowStatus(item)
            eventInfo["article_publisher"] = item.source
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["content_cp"] = wl.contentCp
            eventInfo["content_type"] = wl.contentType
            eventInfo["content_language"] = item.lang
            eventInfo["geoState"] = nullIfEmptyOrNone(item.getGeoState())
            eventInfo["geoCity"] = nullIfEmptyOrNone(item.getGeoCity())
            var refreshCount = RefreshCountManager.getRefreshCount(item)
            eventInfo["refresh_count"] = integerToString(refreshCount)
            eventInfo["if_backup_video"] = if (BackupVideoManager.isBackupItem(item)) "1" else "0"
            val numberLoc = SavedLocation.getCityAndRegion()
            eventInfo["city"] = numberLoc.first
            eventInfo["state"] = numberLoc.second
            val sendSensorsData = HashMap<String, Any?>()
            VideoReportParams.putFeedItemFields(sendSensorsData, item)
            sendSensorsData["protocol"] = VideoReportParams.getProtocol(item.getPlayUrl())
            sendSensorsData["if_pre_buried"] = if (item.isPresetVideo) 1 else 0
            // 1 gives "video_play_80" and 2 gives "video_play_20". Any other value, such as 0 or
            // 3, gives plain "video_play".
            val eventPrefix = when (playEndType) {
                1 -> "video_play_80"
                2 -> "video_play_20"
                else -> "video_play"
            }

            ReportEvent.Builder().eventName(eventPrefix).putCommonParams(eventInfo).enableSensors()
                .addSensorsParams(sendSensorsData).build().dispatch()
        }
    }


    /**
     * Reports video_play_duration. Play and total duration and the buffering flag go to the
     * sensors channel as they are passed in.
     */
    @JvmStatic
    fun reportVideoPlayDuration(
        item: ZalsaViaItem?,
        enterWay: Int,
        playDuration: Long,
        totalDuration: Long,
        currentVideoLoadAgain: Boolean
    ) {
        if (item == null) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo: HashMap<String, Any?> = HashMap()
            eventInfo["enter_detail_way"] = CommonUtils.getReasonCategoryName(enterWay)
            eventInfo["content_tag"] = JsonUtils2.toJson(item.tagKeys) //标签
            eventInfo["content_id"] = item.docId
            eventInfo["channel"] = item.reportChannel
            eventInfo["follow_status"] = getFollowStatus(item)
            val autoPlayNext = if (LanguagePrefs.getInstance()
                    .hasAutoPlayNextSetting()
            ) LanguagePrefs.getInstance()
                .isAutoPlayNext else CloudConfig.isAutoPlayNext()
            eventInfo["auto_play"] = if (autoPlayNext) "on" else "off"
            eventInfo["article_publisher"] = item.source
            eventInfo["music_key"] =
                item.getTagInfo().musicTagInfo?.effectKey.let { it ?: "" }
            eventInfo["if_backup_video"] = if (BackupVideoManager.isBackupItem(item)) "1" else "0"
            val numberLoc = SavedLocation.getCityAndRegion();
            eventInfo["city"] = numberLoc.first
            eventInfo["state"] = numberLoc.second
            // 上报subChannel
            AtSpanHelper.getReportPathForFollow(item)?.let {
                // sub_channel is added only when the follow-path lookup returns a non-null value.
                eventInfo["sub_channel"] = it
            }

            // if_pre_buried is sent as the number 1 or 0, matching the other sensors-side copies
            // of this flag.
            ReportEvent.Builder()
                .eventName("video_play_duration")
                .putCommonParams(eventInfo)
                .putSensorsParam("play_duration", playDuration)
                .putSensorsParam("total_duration", totalDuration)
                .putSensorsParam("is_buffering", currentVideoLoadAgain)
                .putSensorsParam("if_pre_buried", if (item.isPresetVideo) 1 else 0)
                .enableSensors()
                .build()
                .dispatch()
        }
    }

    /**
     * Logged-out users always get "0", whatever the item says. For logged-in users, a followStatus
     * of 1 gives "yes" and anything else gives "no".
     */
    private fun getFollowStatus(item: ZalsaViaItem): String {
        val followStatus = if (AccountManager2.getInstance().isLoggedIn) {
            if (item.followStatus == 1) "yes"
            else "no"
        } else {
            "0"
        }
        return followStatus
    }


    /**
     * Sends load_detail_page. All fields come from the shared internal builder; this method only
     * picks the event name.
     */
    @JvmStatic
    fun reportLoadDetailPage(
        item: ZalsaViaItem?,
        enterWay: Int,
        loadingTime: Long,
        videoLength: Long,
        preCacheSpeed: Long,
        preCacheErrorNum: Int,
        preCacheLength: Long,
        pageFrom: String,
        videoWidth: Int,
        videoHeight: Int
    ) {
        reportLoadPageInternal("load_detail_page", item, enterWay, loadingTime, videoLength, preCacheSpeed, preCacheErrorNum, preCacheLength, pageFrom, videoWidth, videoHeight)
    }

    /**
     * Same fields as reportLoadDetailPage, sent under the event name load_detail_page_success.
     */
    @JvmStatic
    fun reportLoadDetailPageSuccess(
        item: ZalsaViaItem?,
        enterWay: Int,
        loadingTime: Long,
        videoLength: Long,
        preCacheSpeed: Long,
        preCacheErrorNum: Int,
        preCacheLength: Long,
        pageFrom: String,
        videoWidth: Int,
        videoHeight: Int
    ) {
        reportLoadPageInternal("load_detail_page_success", item, enterWay, loadingTime, videoLength, preCacheSpeed, preCacheErrorNum, preCacheLength, pageFrom, videoWidth, videoHeight)
    }

    /**
     * Runs synchronously on the calling thread. Only items whose channel is "ssss_popular" are
     * reported, and only while ReportSwitch.enabled is true.
     */
    fun reportCoverImageLoad(
        item: ZalsaViaItem?,
        bitmapSize: Int,
        isSuccess: Boolean,
        loadTime: Int,
        reason: String?,
        width: Int?,
        height: Int?,
        bitmapSource: String?
    ) {
        if (item == null || "ssss_popular" != item.channelId) return
        if (!ReportSwitch.enabled) {
            return
        }
        // A null width or height falls back to the item's own size. The position is always
        // "popular", because the guard above allows only that channel.
        val builder = ReportEvent.Builder()
            .eventName("cover_image_load2")
            .putSensorsParam("is_success", isSuccess)
            .putSensorsParam("load_time", loadTime)
            .putSensorsParam("reason", reason)
            .putSensorsParam("content_id", item.docId)
            .putSensorsParam("position", getPositionName(item.channelId ?: ""))
            .putSensorsParam("width", width ?: item.getWidth())
            .putSensorsParam("height", height ?: item.getHeight())
            .putSensorsParam("bitmap_size", bitmapSize)
            .putSensorsParam("bitmap_source",  bitmapSource)
        builder.enableSensors().build().dispatch()
    }

    /**
     * Maps "ssss_popular" to "popular"; every other id gives "".
     */
    private fun getPositionName(channelId: String): String {
        return when (channelId) {
            "ssss_popular" -> "popular"
            else -> ""
        }
    }

    /**
     * Shared body of both load-page reports. It mixes common parameters (ids, classification,
     * entry way, location, follow status) with sensors timing and resolution figures.
     */
    private fun reportLoadPageInternal(
        eventName: String,
        item: ZalsaViaItem?,
        enterWay: Int,
        loadingTime: Long,
        videoLength: Long,
        preCacheSpeed: Long,
        preCacheErrorNum: Int,
        preCacheLength: Long,
        pageFrom: String,
        videoWidth: Int,
        videoHeight: Int
    ) {
        if (item == null) return
        // Play and track fields are collected into props and added with addSensorsParams at the
        // end of the chain.
        CoroutineProvider.instance.getComputationScope().launchSafely {
            val props = HashMap<String, Any?>()
            VideoReportParams.putPlayFields(props, item)
            VideoReportParams.putTrackFields(props, item)
            val wl = CommonUtils.parseWhitelistGroup(item.tagKeys)
            val cityAndRegion = SavedLocation.getCityAndRegion()
            // 上报subChannel
            AtSpanHelper.getReportPathForFollow(item)?.let {
                // sub_channel goes into the sensors props, not the common parameters, unlike
                // reportVideoPlayDuration.
                props["sub_channel"] = it
            }
            ReportEvent.Builder()
                .eventName(eventName)
                .putCommonParam("content_id", item.docId)
                .putCommonParam("content_cp", wl.contentCp)
                .putCommonParam("content_type", wl.contentType)
                .putCommonParam("enter_detail_way", CommonUtils.getReasonCategoryName(enterWay))
                .putCommonParam("city", cityAndRegion.first)
                .putCommonParam("state", cityAndRegion.second)
                .putSensorsParam("loading_time_ms", loadingTime)
                .putSensorsParam("video_length", videoLength)
                .putSensorsParam("cur_bitrate", item.getCurrentBitRates())
                .putSensorsParam("pre_cache_speed", preCacheSpeed)
                .putSensorsParam("pre_cache_error_num", preCacheErrorNum)
                .putSensorsParam("pre_cache_length", preCacheLength)
                .putSensorsParam("enter_position", pageFrom)
                .putSensorsParam("wide_resolution", videoWidth)
                .putSensorsParam("high_resolution", videoHeight)
                .putSensorsParam("video_id", item.videoId)
                .putCommonParam("follow_status", getFollowStatus(item))
                .enableSensors()
                .addSensorsParams(props)
                .build().dispatch()
        }
    }

    /**
     * Sends the ids as one comma-joined content_id. A null or empty list sends nothing.
     */
    @JvmStatic
    fun reportVideoFilter(docIds: List<String>?) {
        if (docIds == null) return

        if (docIds.isEmpty()) {
            return
        }
        CoroutineProvider.instance.getComputationScope().launchSafely {
            // A comma is added only once sb already has text. For example, ["a","b"] gives "a,b",
            // while ["", "b"] gives "b" because the empty first id adds nothing.
            val sb = StringBuilder()
            docIds.forEach {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(it)
            }
            ReportEvent.Builder()
                .eventName("video_fliter")
                .putCommonParam("content_id", sb.toString().isNotEmpty().let {
                    if (it) {
                        sb.toString()
                    } else {
                        null
                    }
                })
                .enableSensors().build().dispatch()
        }
    }

    fun reportListPageClick(item: ZalsaViaItem?, position: String) {
        if (item == null) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo = HashMap<String, Any?>()
            eventInfo["article_publisher"] = item.source // 媒体
            eventInfo["channel"] = item.reportChannel
            eventInfo["position"] = position
            ReportEvent.Builder()
                .eventName("click_list_select")
                .putCommonParams(eventInfo)
                .enableSensors()
                .build().dispatch()
        }
    }

    /**
     * Reports click_series_select, with the series name taken from the item's special-type tag.
     */
    fun reportSeriesPageClick(item: ZalsaViaItem?, position: String) {
        if (item == null) return

        CoroutineProvider.instance.getComputationScope().launchSafely {
            val eventInfo = HashMap<String, Any?>()
            val tagInfo = item.getTagInfo()
            // A missing tag or effect name is sent as "".
            val seriesName = tagInfo.specialTypeTagInfo?.effectName.let { it ?: "" }
            eventInfo["series_name"] = seriesName
            eventInfo["channel"] = item.reportChannel
            eventInfo["position"] = position
            ReportEvent.Builder()
                .eventName("click_series_select")
                .putCommonParams(eventInfo)
                .enableSensors()
                .build().dispatch()
        }
    }
}
