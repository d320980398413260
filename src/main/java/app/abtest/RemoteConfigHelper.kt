package app.abtest

import app.abtest2.ConfigStore
import app.abtest2.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.annotations.SerializedName

/**
 * The app's remote (A/B test) configs: one store of fetched values by key (the same store as
 * RemoteConfig and RemoteConfigCache), read back as typed configs. A config that has not been
 * fetched reads as its defaults, which keep the feature it switches off or at its plain look.
 */
object RemoteConfigHelper {
    /** The fetched values; every name below is this one store. */
    @JvmField
    val configStore: ConfigStore = RemoteConfig.configStore

    @JvmField
    val store: ConfigStore = configStore

    @JvmField
    val configs: ConfigStore = configStore

    @JvmField
    val configCache: ConfigStore = configStore

    @JvmField
    val cache: ConfigStore = configStore

    @JvmStatic
    fun getInstance(): RemoteConfigHelper = this

    @JvmStatic
    fun <T> getConfig(key: String, clazz: Class<T>): T = configStore.getConfig(key, clazz)

    inline fun <reified T> getOrCreate(key: String): T = configStore.getOrCreate(key, T::class.java)

    /** The same store under the name RemoteConfigHelper.RemoteConfigCache. */
    object RemoteConfigCache {
        @JvmStatic
        fun <T> getOrCreate(key: String, clazz: Class<T>): T = configStore.getOrCreate(key, clazz)

        /**
         * Puts the remote values (JSON text by key) into the store. With force every value
         * replaces the stored one (a fresh fetch); without it only keys not stored yet are filled.
         */
        @JvmStatic
        fun initAllConfig(configs: Map<String, String>, force: Boolean) {
            for ((key, json) in configs) {
                if (force || configStore.getRaw(key) == null) {
                    configStore.put(key, json)
                }
            }
        }

        @JvmStatic
        fun <T> getConfig(key: String, clazz: Class<T>): T = configStore.getConfig(key, clazz)
    }

    /** A raw fetched value (JSON text), "" when none is stored. */
    @JvmStatic
    fun getRemoteString(key: String): String = configStore.getRaw(key) ?: ""

    @JvmStatic fun getUiColorConfig(): UiColorConfig = getConfig("ui_color", UiColorConfig::class.java)
    @JvmStatic fun getWindowColorConfig(): WindowColorConfig = getConfig("window_color", WindowColorConfig::class.java)
    @JvmStatic fun getDuetConfig(): DuetConfig = getConfig("duet", DuetConfig::class.java)
    @JvmStatic fun getAdStyleConfig(): AdStyleConfig = getConfig("ad_style", AdStyleConfig::class.java)
    @JvmStatic fun getAdInsertConfig(): AdInsertConfig = getConfig("ad_insert", AdInsertConfig::class.java)
    @JvmStatic fun getDiwaliConfig(): DiwaliConfig = getConfig("diwali", DiwaliConfig::class.java)
    @JvmStatic fun getEmojiConfig(): EmojiConfig = getConfig("emoji", EmojiConfig::class.java)
    @JvmStatic fun getFeedLanguageConfig(): FeedLanguageConfig = getConfig("feed_language", FeedLanguageConfig::class.java)
    @JvmStatic fun getFollowButtonConfig(): FollowButtonConfig = getConfig("follow_button", FollowButtonConfig::class.java)
    @JvmStatic fun getFriendUpdateConfig(): FriendUpdateConfig = getConfig("friend_update", FriendUpdateConfig::class.java)
    @JvmStatic fun getPermissionRequestConfig(): PermissionRequestConfig = getConfig("permission_request", PermissionRequestConfig::class.java)
    @JvmStatic fun getPreCacheChangeConfig(): PreCacheChangeConfig = getConfig("pre_cache_change", PreCacheChangeConfig::class.java)
    @JvmStatic fun getTaskCenterConfig(): TaskCenterConfig = getConfig("task_center", TaskCenterConfig::class.java)
    @JvmStatic fun getUserCollectionConfig(): UserCollectionConfig = getConfig("user_collection", UserCollectionConfig::class.java)
    @JvmStatic fun getAltenoConfig(): AltenoConfig = getConfig("alteno", AltenoConfig::class.java)
    @JvmStatic fun getFollowShootConfig(): FollowShootConfig = getConfig("follow_shoot", FollowShootConfig::class.java)

    /** The push topics the remote config subscribes this device to ("push_topic"). */
    @Volatile
    private var pushTopics: List<String> = emptyList()

    /**
     * Reads the push topic list again from the fetched values: a JSON array of names, or names
     * separated by commas.
     */
    @JvmStatic
    fun refreshTopicList() {
        val raw = configStore.getRaw("push_topic")?.trim().orEmpty()
        pushTopics = if (raw.startsWith("[")) {
            try {
                val array = org.json.JSONArray(raw)
                (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }
            } catch (e: org.json.JSONException) {
                emptyList()
            }
        } else {
            raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    /** Subscribes this device to every topic of the remote push topic list. */
    @JvmStatic
    fun subscribePushTopics() {
        for (topic in pushTopics) {
            app.push.setTopic(topic, false)
        }
    }

    /** How long (ms) the friend-update tip stays on screen ("friend_update"). */
    fun getFriendUpdateTipDuration(): Long = configStore.getConfig("friend_update", FriendUpdateTip::class.java).tipDuration

    /** Batched event reports ("brivator_report"): the interval, the batch size and whether they run periodically. */
    fun getReportIntervalMs(): Long = configStore.getConfig("brivator_report", BatchReportConfig::class.java).intervalMs
    fun getReportBatchSize(): Int = configStore.getConfig("brivator_report", BatchReportConfig::class.java).batchSize
    fun isReportPeriodic(): Boolean = configStore.getConfig("brivator_report", BatchReportConfig::class.java).periodic

    /** The Diwali theme (watermark and icons) is on. */
    fun isDiwaliTheme(): Boolean = getDiwaliConfig().isEnabled()

    /** Point counts are shown on videos under the Alteno strategy. */
    fun isAltenoTimesEnabled(): Boolean = getAltenoConfig().isEligibleWithStrategy()

    /** The points (Alteno) config, read on every access. */
    @JvmStatic
    @get:JvmName("altenoConfigValue")
    val altenoConfig: AltenoConfig
        get() = getAltenoConfig()

    /** A plain on/off switch. */
    class SwitchConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /**
     * Remote UI colours. Each style is 0 for the app's own look, 1 for the configured colours on
     * a light style and 2 for the configured colours only; colours are "#rrggbb" strings.
     */
    @ABTestKey(key = "ui_color")
    open class UiColorConfig {
        var style: Int = 0
        var color: String = ""
        var colorHex: String = ""
        var uiStyle: Int = 0
        var theme: String = ""
        var strokeColor: String = ""
        @field:SerializedName("follow_style") var followStyleValue: Int = 0
        @field:SerializedName("follow_bg_color") var followBgColorValue: String = ""
        @field:SerializedName("follow_text_color") var followTextColorValue: String = ""
        @field:SerializedName("unfollow_style") var unfollowStyleValue: Int = 0
        @field:SerializedName("unfollow_bg_color") var unfollowBgColorValue: String = ""
        @field:SerializedName("unfollow_text_color") var unfollowTextColorValue: String = ""
        @field:SerializedName("accent_style") var accentStyleValue: Int = 0
        @field:SerializedName("accent_color") var accentColorValue: String = ""
        @field:SerializedName("accent_text_color") var accentTextColorValue: String = ""
        @field:SerializedName("button_style") var buttonStyleValue: Int = 0
        @field:SerializedName("button_bg_color") var buttonBgColorValue: String = ""
        @field:SerializedName("button_text_color") var buttonTextColorValue: String = ""
        @field:SerializedName("label_style") var labelStyleValue: Int = 0
        @field:SerializedName("label_bg_color") var labelBgColorValue: String = ""
        @field:SerializedName("label_text_color") var labelTextColorValue: String = ""
        @field:SerializedName("title_style") var titleStyleValue: Int = 0
        @field:SerializedName("title_bg_color") var titleBgColorValue: String = ""
        @field:SerializedName("title_text_color") var titleTextColorValue: String = ""
        @field:SerializedName("refresh_style") var refreshStyleValue: Int = 0
        @field:SerializedName("refresh_color") var refreshColorValue: String = ""
        @field:SerializedName("upload_style") var uploadStyleValue: Int = 0

        fun followStyle(): Int = followStyleValue
        fun followBgColor(): String = followBgColorValue
        fun followTextColor(): String = followTextColorValue
        fun unfollowStyle(): Int = unfollowStyleValue
        fun unfollowBgColor(): String = unfollowBgColorValue
        fun unfollowTextColor(): String = unfollowTextColorValue
        fun accentStyle(): Int = accentStyleValue
        fun accentColor(): String = accentColorValue
        fun accentTextColor(): String = accentTextColorValue
        fun buttonStyle(): Int = buttonStyleValue
        fun buttonBgColor(): String = buttonBgColorValue
        fun buttonTextColor(): String = buttonTextColorValue
        fun labelStyle(): Int = labelStyleValue
        fun labelBgColor(): String = labelBgColorValue
        fun labelTextColor(): String = labelTextColorValue
        fun titleStyle(): Int = titleStyleValue
        fun titleBgColor(): String = titleBgColorValue
        fun titleTextColor(): String = titleTextColorValue
        fun refreshStyle(): Int = refreshStyleValue
        fun refreshColor(): String = refreshColorValue
        fun uploadStyle(): Int = uploadStyleValue
    }

    /** Remote window colours: the UI colours plus the background and progress of floating windows. */
    @ABTestKey(key = "window_color")
    class WindowColorConfig : UiColorConfig() {
        var backgroundStyle: Int = 0
        var normalColor: String = ""
        var pressedColor: String = ""
        var progressColor: String = ""
    }

    /** Duet (shoot beside a video): who sees the button, its look, and the effect tags. */
    @ABTestKey(key = "duet")
    class DuetConfig {
        var enabled: Boolean = false
        var newUserAllowed: Boolean = false
        var effectTagEnabled: Boolean = false
        var hotEffectEnabled: Boolean = false
        var buttonStyle: Int = 0
        var style: Int = 0
        var isForceShow: Boolean = false
        var isShowDuet: Boolean = false

        fun isDuetEnabled(): Boolean = enabled
        fun allowNewUser(): Boolean = newUserAllowed
        fun isEffectTagEnabled(): Boolean = effectTagEnabled
        fun isHotEffectEnabled(): Boolean = hotEffectEnabled
        fun btnStyle(): Int = buttonStyle
    }

    /** Where native ads go in the feed: the first position, the gap between ads, and when to ask again. */
    @ABTestKey(key = "ad_style")
    class AdStyleConfig {
        var firstPosition: Int = 3
        var adInterval: Int = 5
        var requestAfterShow: Int = 1
        /** The "start,end" range the first ad position is drawn from during the ad experiment. */
        var firstPositionRange: String = ""
        /** Days after the first open during which feed ads stay off. */
        var activeDays: Int = 0
    }

    /** Interstitial ads between videos. */
    @ABTestKey(key = "ad_insert")
    class AdInsertConfig {
        var isEnabled: Boolean = false
        var insertCount: Int = 0
        var insertInterval: Int = 0
        var requestAfterShow: Int = 0
        /** The ad user type the insert is limited to during the ad experiment; empty for everyone. */
        var userType: String = ""
        /** How many items before the end of the loaded list an interstitial may be inserted. */
        var tailGap: Int = 0
    }

    @ABTestKey(key = "ad_config")
    class AdInitConfig {
        var enabled: Boolean = false
        var count: Int = 0
        var nativeCount: Int = 0
        fun isEnabled(): Boolean = enabled
    }

    @ABTestKey(key = "ad_native_area")
    class AdNativeAreaStrategy {
        var adStrategy: Boolean = false
    }

    @ABTestKey(key = "admob_remove3")
    class AdmobRemoveConfig {
        var removeEnabled: Boolean = false
        var count: Int = 0
        fun isRemoveEnabled(): Boolean = removeEnabled
    }

    /** Native ads in the lists: which places may show them. */
    @ABTestKey(key = "common_ad")
    class CommonAdConfig {
        var isStrategyEnabled: Boolean = false
        var isAdAllowed: Boolean = false
        var isSearchEnabled: Boolean = false
        var isTopicEnabled: Boolean = false
        var isNotificationEnabled: Boolean = false
        var isPopularAdEnabled: Boolean = false
        // ---- feed5: ad slots in the discover list (clamped by the caller) ----
        var bannerPosition: Int = 0
        var nativePosition: Int = 0
        fun bannerAdPosition(): Int = bannerPosition
        fun nativeAdPosition(): Int = nativePosition
        /** Top-level comment slot the comment-list native ad goes before; 0 or less means none. */
        var commentAdPosition: Int = 0
        fun getAdPosition(): Int = commentAdPosition
    }

    /** Short-drama shop ads: on/off, autoload, and the tags and categories ("," separated) they serve. */
    @ABTestKey(key = "ad_admob_shop")
    class AdAdmobShopConfig {
        var open: Boolean = false
        var autoLoad: Boolean = false
        var allCategories: Boolean = false
        var allTags: Boolean = false
        var tags: String = ""
        var categories: String = ""
        var interval: Int = 0
        fun isOpen(): Boolean = open
        fun isAutoLoad(): Boolean = autoLoad
        fun isAllCategories(): Boolean = allCategories
        fun isAllTags(): Boolean = allTags
    }

    @ABTestKey(key = "diwali")
    class DiwaliConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    class EmojiConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /** The feed languages offered. */
    @ABTestKey(key = "feed_language")
    class FeedLanguageConfig {
        var languages: List<String> = emptyList()
        fun getLanguageList(): List<String> = languages
    }

    /** The follow button's remote theme on the video page. */
    class FollowButtonConfig {
        var themeKey: String = ""
        var backgroundColor: String = ""
        var textColor: String = ""
        var followText: String = ""
        var followedText: String = ""
    }

    @ABTestKey(key = "friend_update")
    class FriendUpdateConfig {
        var isEnabled: Boolean = false
    }

    @ABTestKey(key = "permission_request")
    class PermissionRequestConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /** Pre-caching quality switch: the resolution to pre-cache and the size limit in KB. */
    @ABTestKey(key = "pre_cache_change")
    class PreCacheChangeConfig {
        var enabled: Boolean = false
        var value: String = ""
        var maxSizeKb: Int = 0
        fun isEnabled(): Boolean = enabled
    }

    @ABTestKey(key = "pre_cache_cancel")
    class PreCacheCancelConfig {
        var enabled: Boolean = false
        var cancelOnChannelChange: Boolean = false
        var cancelOnPositionChange: Boolean = false
        fun isEnabled(): Boolean = enabled
        fun isCancelOnChannelChange(): Boolean = cancelOnChannelChange
        fun isCancelOnPositionChange(): Boolean = cancelOnPositionChange
    }

    @ABTestKey(key = "pre_cache_thread")
    class ThreadCountConfig {
        var count: Int = 1
    }

    @ABTestKey(key = "pre_cache_number2")
    class VideoPreCacheNumberConfig {
        var number: Int = 2
    }

    @ABTestKey(key = "task_center")
    class TaskCenterConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /**
     * The first-run gender and interest page ("user_collection"): whether it follows the language
     * page, and its title and avatar styles.
     */
    @ABTestKey(key = "user_collection")
    class UserCollectionConfig {
        var enabled: Boolean = false
        var titleTipStyle: Int = 0
        var avatarStyle: Int = 0
        fun enabled(): Boolean = enabled
    }

    /** Points (Alteno): whether the strategy applies to this user. */
    @ABTestKey(key = "alteno")
    class AltenoConfig {
        var eligible: Boolean = false
        var strategy: Int = 0
        fun isEligibleWithStrategy(): Boolean = eligible && strategy > 0
    }

    @ABTestKey(key = "alteno_withdraw")
    class AltenoWithdrawConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    @ABTestKey(key = "follow_shoot")
    class FollowShootConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    @ABTestKey(key = "upload_retry")
    class AutoUploadConfig {
        var retryCount: Int = 0
    }

    @ABTestKey(key = "comment_sort")
    class SortEnabledConfig {
        var isEnabled: Boolean = false
    }

    /** A switch for a simple entrance (such as the creator analysis on the me page). */
    class EntranceSimpleConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /** Height of a bottom window as a share of the screen. */
    class WindowRatioConfig {
        @field:SerializedName("ratio")
        var bottomRatio: Int = 0
        /** Percent of the screen height; out-of-range values are replaced by the caller's default. */
        fun getRatio(): Int = bottomRatio
    }

    /** Jank (long main-thread frame) monitoring. */
    class JankConfig {
        var enabled: Boolean = false
        var threshold: Long = 0
        var maxJank: Long = 0
        fun isEnabled(): Boolean = enabled
        fun getThresholdMs(): Long = threshold
        fun getMaxJankMs(): Long = maxJank
    }

    @ABTestKey(key = "quic_image")
    class QuicImageConfig {
        var enabled: Boolean = false
        var useQuic: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    @ABTestKey(key = "http2_tls2")
    class ConnectionProtocolConfig {
        var enabled: Boolean = false
        var http2Disabled: Boolean = false
        var tls2Disabled: Boolean = false
        fun isEnabled(): Boolean = enabled
        fun isHttp2Disabled(): Boolean = http2Disabled
        fun isTls2Disabled(): Boolean = tls2Disabled
    }

    /** Layout inflation on a context of its own, and from which level on. */
    @ABTestKey(key = "inflate_context")
    class InflateContextConfig {
        var enable: Boolean = false
        var level: Int = 0
        fun isEnable(): Boolean = enable
    }

    /** Which parts of storage the cache manager offers to clear. */
    @ABTestKey(key = "space")
    class SpaceConfig {
        var cacheEnabled: Boolean = true
        var videoEnabled: Boolean = true
        var materialEnabled: Boolean = true
        var draftEnabled: Boolean = true
        var dataEnabled: Boolean = true
        fun isCacheEnabled(): Boolean = cacheEnabled
        fun isVideoEnabled(): Boolean = videoEnabled
        fun isMaterialEnabled(): Boolean = materialEnabled
        fun isDraftEnabled(): Boolean = draftEnabled
        fun isDataEnabled(): Boolean = dataEnabled
    }

    /** The stored config of type T under key, or its defaults. */
    inline fun <reified T> getConfig(key: String): T = configStore.getConfig(key, T::class.java)

    @JvmStatic fun getPlayQualityConfig(): PlayQualityConfig = getConfig("play_quality", PlayQualityConfig::class.java)

    /** Hosts pinged to check the network, and the least time between two pings in ms. */
    class HostConfig(@JvmField val hosts: List<String>, @JvmField val pingInterval: Long)

    /** The video quality played and pre-cached ("play_quality"). */
    class PlayQualityConfig {
        var quality: String = ""
    }

    /** Boards and models on which H.265 is not played ("h265_block_list"). */
    @ABTestKey(key = "h265_block_list")
    class DeviceBoardListConfig {
        var platformList: List<String> = emptyList()
        var modelList: List<String> = emptyList()
    }

    /** Timeouts (ms) after which playback drops to the bitrate for 4G or Wi-Fi ("video_timeout"). */
    @ABTestKey(key = "video_timeout")
    class TimeoutBitrateConfig {
        var enable: Boolean = false
        var timeout1: Long = 0
        var timeout2: Long = 0
        var bitrateFor4G: Int = 0
        var bitrateForWifi: Int = 0
    }

    /** The login-by-like strategy ("login_like"). */
    @ABTestKey(key = "login_like")
    class UserTypeConfig {
        var enabled: Boolean = false
        @JvmField
        var strategy: Int = 0
        fun isEnabled(): Boolean = enabled
        fun getStrategy(): Int = strategy
    }

    /** Whether a page is shown (such as the video language page, "video_language"). */
    @ABTestKey(key = "video_language")
    class PageShowConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    /** Push limits: the share of pushes blocked and the count after which they are ("push_config"). */
    @ABTestKey(key = "push_config")
    class BlockPercentConfig {
        var blockPercent: Int = 0
        var blockCount: Int = 0
    }

    /** Push notification styles and the share of users who see them ("push_style"). */
    @ABTestKey(key = "push_style")
    class ExposeRateConfig {
        var exposeRate: Int = 0
        var headsUpStyle: Int = 0
        var bigPictureStyle: Int = 0
        var colorStyle: Int = 0
        var expandStyle: Int = 0
        var foldStyle: Int = 0
        var groupStyle: Int = 0
        var iconStyle: Int = 0
        var actionStyle: Int = 0
    }

    @ABTestKey(key = "push_darkmode")
    class PushDarkModeConfig {
        var darkmodeEnabled: Boolean = false
    }

    @ABTestKey(key = "user_profile")
    class AltenoGuideConfig {
        var enabled: Boolean = false
        fun isEnabled(): Boolean = enabled
    }

    class FriendUpdateTip {
        var tipDuration: Long = 3000
    }

    @ABTestKey(key = "brivator_report")
    class BatchReportConfig {
        var intervalMs: Long = 60000
        var batchSize: Int = 20
        var periodic: Boolean = false
    }

    // ---- feed-b2: pre-cache size settings read by PreCacheSubscriber ("video_pre_cache_size_strategy",
    // "pre_cache_size_h265" and their "low_rom_" variants). Sizes are in KB; percent is the share of
    // the whole video to pre-cache, kept between the min and max size.
    class PreCacheSizeStrategy {
        var maxSize: Long = 1024
        var minSize: Long = 300
        var maxSize360p: Long = 512
        var minSize360p: Long = 150
        var percent: Int = 30
        fun get360pMaxSize(): Long = maxSize360p
        fun get360pMinSize(): Long = minSize360p
    }

    class H265PreCacheSize {
        var highMaxSize: Long = 1024
        var highMinSize: Long = 300
        var middleMaxSize: Long = 768
        var middleMinSize: Long = 200
        var lowMaxSize: Long = 512
        var lowMinSize: Long = 150
        var percent: Int = 30
    }

    /** Every active remote config value as text, by key. */
    @JvmStatic
    fun getAllConfigs(): Map<String, String> =
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().all.mapValues { it.value.asString() }

    // net3: the fetched values and the configs that a fetch result feeds.

    /** pre_conn: whether to pre-connect and pre-resolve DNS at start. */
    class PreDnsConfig {
        @SerializedName("pre_conn_start") var preConnStart: Boolean = false
        @SerializedName("pre_dns") var preDns: Boolean = false
    }

    /** doh_ip_limit: how many DoH addresses to try, and the connect timeout in ms. */
    class IpLimitConfig {
        var limit: Int = 0
        @SerializedName("conn_timeout") var connTimeout: Long = 0L
    }

    /** ad_video: whether a waiting ad video is preloaded. */
    class AdVideoConfig {
        var enable: Boolean = false
    }

    // ads2: the second home tab as a fetch result compares it with the tab in use.

    /** second_tab: the tab's id, title and page, and the audience condition it is for. */
    @app.abtest2.ABTestKey(key = "second_tab")
    class SecondTabConfig {
        var tabId: String = ""
        var tabTitle: String = ""
        var tabUrl: String = ""
        var condition: String = ""
    }
}
