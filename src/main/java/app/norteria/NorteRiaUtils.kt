package app.norteria

import android.text.TextUtils
import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import app.coroutine.AppDispatchers
import app.deeplink.DeepLinkRouter
import app.error.ErrorReporter
import app.util.CoroutineUtils
import app.util.UserUtils
import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.EffectTags
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.TagInfo
import com.alnevia.video.upload.base.BaseIntentData
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers

object NorteRiaUtils {

    private val numberFormat by lazy {
        DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    var currentDocId: String? = ""

    @JvmStatic
    fun buildIntentData(zalsaViaItem: ZalsaViaItem?, source: String): BaseIntentData? {
        val photoTagInfo = zalsaViaItem?.tagInfo ?: return null
        val faceEffectKey = photoTagInfo.effectKey
        val musicInfo = photoTagInfo.musicTagInfo
        val normalFilterKey = photoTagInfo.filterKey
        val challengeKey = photoTagInfo.challengeKey
        val data: BaseIntentData = BaseIntentData.CREATOR.createEmpty()

        if (hasFaceEffectKey(faceEffectKey)) {
            val effectKeyList = ArrayList<String>()
            effectKeyList.add(faceEffectKey)
            data.mEffectKeyList = effectKeyList
        } else {
            val filterKeyList = ArrayList<String>()
            filterKeyList.add(normalFilterKey)
            data.mFilterKeyList = filterKeyList
        }
        // A null musicTagInfo leaves mMusicKey unset.
        musicInfo?.let {
            data.mMusicKey = it.effectKey
        }
        // The challenge key fills both the topic and the default tag.
        if (!TextUtils.isEmpty(challengeKey)) {
            data.mTopicKey = challengeKey
            data.mDefaultTagKey = challengeKey
            data.mDefaultTagTitle = zalsaViaItem.spacialName
        }
        if (hasFaceEffectKey(faceEffectKey) || hasFilterEffectKey(normalFilterKey)) {
            EffectSourceReporter.source = source
            data.mEffectSource = source
        }
        return data
    }

    @JvmStatic
    fun hasFaceEffectKey(effectKey: String?) = effectKey?.startsWith("ffff_face") == true

    @JvmStatic
    fun hasFilterEffectKey(effectKey: String?) = effectKey?.startsWith("ffff_filter") == true

    @JvmStatic
    fun isSsssChannel(channelId: String?) =
        isPopularChannel(channelId) || isLocalChannel(channelId) || isFollowChannel(channelId)

    @JvmStatic
    fun isProfileList(zalsaViaItem: ZalsaViaItem?) = zalsaViaItem?.reportPath == "profile_list"

    /**
     * Needs both the "personal_list" path and a logged-in user whose id matches the item's userId.
     */
    @JvmStatic
    fun isOwnPersonalList(zalsaViaItem: ZalsaViaItem?) = zalsaViaItem?.reportPath == "personal_list" && AccountManager2.getInstance().run {
        isLoggedIn() && zalsaViaItem?.userId == userId
    }

    @JvmStatic
    fun isLocalChannel(channelId: String?) = "ssss_local" == channelId

    @JvmStatic
    fun isPopularChannel(channelId: String?) = "ssss_popular" == channelId

    private fun isFollowChannel(channelId: String?) = "ssss_follow" == channelId

    @JvmStatic
    fun isFriendSource(zalsaViaItem: ZalsaViaItem?): Boolean {
        // Only unfollowed items count. A positive friendType or a sourceLevel of 8 makes them
        // friend sources.
        return zalsaViaItem != null && zalsaViaItem.followStatus == 0 && (zalsaViaItem.friendType > 0 || zalsaViaItem.sourceLevel == 8)
    }

    fun canShowDuetEntry(zalsaViaItem: ZalsaViaItem?): Boolean {
        // When new users are not allowed, anyone for whom isOpenedToday() is true is rejected
        // before the duet switch is read.
        if (!RemoteConfigHelper.getDuetConfig().allowNewUser() && UserUtils.isSameDayAsOpen()) {
            return false
        }
        return RemoteConfigHelper.getDuetConfig().isDuetEnabled() && !(zalsaViaItem?.tagInfo?.unEnableDuet ?: false)
    }

    fun canShowTagInfo(effectTagInfo: EffectTags.EffectTagInfo?, zalsaViaItem: ZalsaViaItem?): Boolean {
        if (zalsaViaItem == null) {
            return false
        }
        if (zalsaViaItem.channelId == "effect_page" || zalsaViaItem.channelId == "audio_page" || zalsaViaItem.channelId == "duet_page" || zalsaViaItem.businessOrder != null) {
            return false
        }
        return if (!RemoteConfigHelper.getDuetConfig().isEffectTagEnabled()) {
            false
        }else {
            effectTagInfo?.effectKey?.isNotEmpty() == true
        }
    }

    fun canShowEffectEntry(effectTagInfo: EffectTags.EffectTagInfo?, zalsaViaItem: ZalsaViaItem?): Boolean {
        // Checks run cheapest first. Any hot effect key on the item hides this entry.
        if (effectTagInfo?.effectKey?.isNotEmpty() != true || hasHotEffectKey(zalsaViaItem)) {
            return false
        }
        if (zalsaViaItem?.tagInfo?.tagViewType != 0) {
            return false
        }
        if (zalsaViaItem?.channelId == "ssss_local") {
            return false
        }
        // An effect already on the tag suppresses the entry, as does "effect_page".
        return !hasTagEffect(zalsaViaItem) && RemoteConfigHelper.getDuetConfig().isHotEffectEnabled() && zalsaViaItem?.channelId != "effect_page"
    }

    // True when the video's tag already carries an effect, makeup, filter or super zoom key
    private fun hasTagEffect(zalsaViaItem: ZalsaViaItem?): Boolean {
        val tagInfo: TagInfo? = zalsaViaItem?.tagInfo
        return tagInfo?.effectKey?.isNotEmpty() == true ||
            tagInfo?.makeupInfo?.effectKey?.isNotEmpty() == true ||
            tagInfo?.normalFilterInfo?.effectKey?.isNotEmpty() == true ||
            tagInfo?.teltaLioInfo?.effectKey?.isNotEmpty() == true
    }

    fun hasEffectKey(effectTagInfo: EffectTags.EffectTagInfo?) = effectTagInfo?.effectKey?.isNotEmpty() == true

    fun hasHotEffectKey(zalsaViaItem: ZalsaViaItem?) = !zalsaViaItem?.tagInfo?.hotEffectKey.isNullOrEmpty()

    fun hasDuetButton(zalsaViaItem: ZalsaViaItem?) = when {
        // btnStyle 0 hides the button whatever the tag says.
        RemoteConfigHelper.getDuetConfig().btnStyle() == 0 -> false
        RemoteConfigHelper.getDuetConfig().allowNewUser() || !UserUtils.isSameDayAsOpen() -> !zalsaViaItem?.tagInfo?.duetBtnKey.isNullOrEmpty()
        else -> false
    }

    fun canFollowShoot(zalsaViaItem: ZalsaViaItem?) = when {
        UserUtils.isSameDayAsOpen() -> false
        zalsaViaItem?.tagInfo?.canFollowShoot == true -> true
        else -> false
    }

    fun isCollageKey(key: String?) = key?.startsWith("mmmm_collage_") == true

    suspend fun toVerticalVideoDetailActivity(
        docId: String?, videoType: Int, enterWay: Int,
        msgIdList: ArrayList<String>?, commentId: String?
    ): Boolean {
        // Ignore a repeated request for the video that is still being loaded
        if (!currentDocId.isNullOrEmpty() && currentDocId == docId) {
            return false
        }
        currentDocId = docId
        val zalsaViaItem: ZalsaViaItem? = try {
            kotlinx.coroutines.withContext(AppDispatchers.io()) {
                getVideoDetailInfo(docId ?: "", videoType)
            }
        } finally {
            currentDocId = ""
        }
        // A missing item falls back to the deep link route. An item with deleteStatus 1 or any
        // status other than 2 shows a toast and returns false.
        return kotlinx.coroutines.withContext(Dispatchers.Main) {
            when {
                zalsaViaItem != null && (zalsaViaItem.deleteStatus == 1 || zalsaViaItem.status != 2) -> {
                    CoroutineUtils.showToastRes(R.string.video_not_found)
                    false
                }
                zalsaViaItem == null -> {
                    DeepLinkRouter.route(docId, msgIdList, videoType, enterWay, commentId, null)
                    true
                }
                else -> {
                    // docId and stockId are overwritten with the requested id before the item is
                    // parcelled into the route.
                    zalsaViaItem.docId = docId
                    zalsaViaItem.stockId = docId
                    ARouter.getInstance().build("/app/video/vertical")
                        .withInt("enter_way", enterWay)
                        .withString("newsId", zalsaViaItem.docId)
                        .withParcelable("data_item", zalsaViaItem)
                        .withStringArrayList("id", msgIdList)
                        .withString("commentId", commentId)
                        .navigation()
                    true
                }
            }
        }
    }

    fun updateSourceLevel(zalsaViaItem: ZalsaViaItem) {
        // Only followStatus 0 maps to sourceLevel 0. Every other status, including negative ones,
        // maps to 1.
        if (zalsaViaItem.followStatus == 0) {
            zalsaViaItem.sourceLevel = 0
        } else {
            zalsaViaItem.sourceLevel = 1
        }
    }


    /**
     * A duet tag names its origin video: "yyyy_vduet_" followed by the origin docId. Valid only
     * when that docId part is present.
     */
    /**
     * The avatar subscript of an item in an ssss channel: "-2" for a guest; for a signed-in user
     * the first matching friend or source relation (friendType 3 gives "8"), else the raw
     * sourceLevel.
     */
    @JvmStatic
    fun getRealSubscriptType(item: ZalsaViaItem): String =
        if (AccountManager2.getInstance().isLoggedIn()) {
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

    /** The location subscript of a local item: "7" with a distance, "6" with a city or state, else "". */
    @JvmStatic
    fun getLocalSubscriptType(item: ZalsaViaItem): String = when {
        item.distance > 0L -> "7"
        !item.geoCity.isNullOrEmpty() -> "6"
        !item.geoState.isNullOrEmpty() -> "6"
        else -> ""
    }

    /** The distance in km to two places (2500 m gives 2.5); 0 when it cannot be formatted. */
    @JvmStatic
    fun getReportDistance(distance: Long): Float =
        try {
            numberFormat.format(distance / 1000f).toFloat()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            0f
        }

    @JvmStatic
    fun isDuetTagValid(duetTagInfo: EffectTags.EffectTagInfo?): Boolean {
        val key = duetTagInfo?.effectKey ?: return false
        return key.startsWith("yyyy_vduet_") && key.length > "yyyy_vduet_".length
    }

    // ---- feed7: members the feed item state (app.feed.item.meta) reads ----

    /** The duet-tag check behind the item's report flag: a valid duet tag on an item whose duet entry may show. */
    @JvmStatic
    fun checkDuetTag(duetTagInfo: EffectTags.EffectTagInfo?, zalsaViaItem: ZalsaViaItem?): Boolean =
        isDuetTagValid(duetTagInfo) && canShowDuetEntry(zalsaViaItem)

    /** isDuetTagValid for an item: false without an item. */
    @JvmStatic
    fun isDuetTagValid(duetTagInfo: EffectTags.EffectTagInfo?, zalsaViaItem: ZalsaViaItem?): Boolean =
        zalsaViaItem != null && isDuetTagValid(duetTagInfo)

    /** The friend-relation text of the item ("" when it carries no friend label). */
    @JvmStatic
    fun getFollowLabel(zalsaViaItem: ZalsaViaItem?): String =
        app.friend.FriendHelper.parseFriendLabel(zalsaViaItem)?.content ?: ""

    /** The channels where the friend relation is shown: the ssss channels. */
    @JvmStatic
    fun isSupportedChannel(channelId: String?): Boolean = isSsssChannel(channelId)

    /** True when the item comes from a friend relation (see isFriendSource). */
    @JvmStatic
    fun isItemFlagged(zalsaViaItem: ZalsaViaItem?): Boolean = isFriendSource(zalsaViaItem)

    /** True when the item offers the follow-shoot entry (see canFollowShoot). */
    @JvmStatic
    fun checkItemFlag(zalsaViaItem: ZalsaViaItem?): Boolean = canFollowShoot(zalsaViaItem)

    /** The title of the item's tag: topic name (type 1), series title (2), collage text (3), else "". */
    @JvmStatic
    fun getTagTitle(res: android.content.res.Resources, zalsaViaItem: ZalsaViaItem?): String? =
        when (zalsaViaItem?.tagInfo?.tagViewType) {
            1 -> String.format(res.getString(R.string.topic_name_start), zalsaViaItem.spacialName)
            2 -> zalsaViaItem.seriesTitle
            3 -> res.getString(R.string.video_collage_tag_make_yours)
            else -> ""
        }

    /** The icon beside the tag title: series (2), collage (3), otherwise the challenge icon. */
    @JvmStatic
    fun getChallengeIcon(tagViewType: Int): Int = when (tagViewType) {
        2 -> R.drawable.series_icon_small_white
        3 -> R.drawable.video_collage
        else -> R.drawable.video_challenge
    }

    /** The track data as "key=value" pairs joined by '&' ("" for none). */
    @JvmStatic
    fun getTrackDataLine(trackDataMap: Map<String, Any?>?): String =
        trackDataMap?.entries?.joinToString("&") { "${it.key}=${it.value ?: ""}" } ?: ""

    /** The track data as a JSON object ("" for none). */
    @JvmStatic
    fun getTrackDataMapped(trackDataMap: Map<String, Any?>?): String =
        if (trackDataMap.isNullOrEmpty()) "" else org.json.JSONObject(trackDataMap as Map<*, *>).toString()

    /** The track data JSON, URL-encoded for a query parameter ("" for none). */
    @JvmStatic
    fun getTrackDataPacked(trackDataMap: Map<String, Any?>?): String {
        val json = getTrackDataMapped(trackDataMap)
        return if (json.isEmpty()) "" else java.net.URLEncoder.encode(json, "UTF-8")
    }

    /** Public, not deleted, non-ad items with a share url can be shared. */
    @JvmStatic
    fun isShareable(zalsaViaItem: ZalsaViaItem?): Boolean =
        zalsaViaItem != null && !zalsaViaItem.isAd() && zalsaViaItem.visibleStatus == 1 &&
            zalsaViaItem.deleteStatus == 0 && !zalsaViaItem.shareUrl.isNullOrEmpty()

    /** Public, not deleted, non-ad items with a play url can be downloaded. */
    @JvmStatic
    fun isDownloadable(zalsaViaItem: ZalsaViaItem?): Boolean =
        zalsaViaItem != null && !zalsaViaItem.isAd() && zalsaViaItem.visibleStatus == 1 &&
            zalsaViaItem.deleteStatus == 0 && !zalsaViaItem.playUrl.isNullOrEmpty()

    /** A liked item is redrawn only while it is still a live (not deleted, visible) video. */
    @JvmStatic
    fun canRefresh(zalsaViaItem: ZalsaViaItem?): Boolean =
        zalsaViaItem != null && zalsaViaItem.deleteStatus == 0 && zalsaViaItem.visibleStatus == 1

    /** Shareable items that are not the viewer's own personal list can be forwarded. */
    @JvmStatic
    fun isForwardable(zalsaViaItem: ZalsaViaItem?): Boolean =
        isShareable(zalsaViaItem) && !isOwnPersonalList(zalsaViaItem)
}

fun ZalsaViaItem?.isProfileList(): Boolean = NorteRiaUtils.isProfileList(this)

fun ZalsaViaItem?.isOwnPersonalList(): Boolean = NorteRiaUtils.isOwnPersonalList(this)
