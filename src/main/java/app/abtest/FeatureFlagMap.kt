/*
 * Maps remote-config key strings to the config classes that describe them, and fills every entry
 * while the map is constructed. Values are Class objects stored as Any. Because the map is a
 * LinkedHashMap, iteration follows the order of the putFlag calls in init. Several classes serve
 * more than one key, such as PreCacheSizeLimitConfig under both video_pre_cache_size_strategy and
 * low_rom_video_pre_cache_size_strategy, so a class does not point back to a single key.
 */
package app.abtest

import push.config.PushConfig as LocalPushConfig
import push.config.PushLimitConfig as PushCountLimitConfig
import app.ad.config.DecoderInitConfig
import app.ad.config.FeedSurfaceViewConfig
import app.ad.config.H265DecoderRetryConfig

/**
 * AB 测试 key 与对应配置类的映射
 */
class FeatureFlagMap : LinkedHashMap<String, Any>(64, 1.0F) {

    /**
     * Writes straight to LinkedHashMap.put through super, so it never re-enters the overridden put
     * below. A repeated key replaces the value but keeps its first position and returns the
     * previous value.
     */
    fun putFlag(key: String, value: Any): Any? {
        return super.put(key, value)
    }

    /**
     * Routes public put calls through putFlag so both entry points share one path; if putFlag
     * called put instead of super.put, the two methods would call each other without end.
     */
    override fun put(key: String, value: Any) = putFlag(key, value)

    /**
     * Adds 87 keys, more than the 64 entries the starting table holds at load factor 1.0, so the
     * table is enlarged once while they are added. Every key appears only once here, so no entry
     * is replaced.
     */
    init {
        putFlag("quic_image", RemoteConfigHelper.QuicImageConfig::class.java)

        // quic and doh_quic2 each map to their own class; doh_v2 below uses yet another class,
        // DohDomainConfig.
        putFlag("quic", RemoteConfigHelper.QuicConfig::class.java)
        putFlag("doh_quic2", RemoteConfigHelper.DohQuicConfig::class.java)

        putFlag("user_collection", RemoteConfigHelper.UserCollectionConfig::class.java)
        putFlag("diwali", RemoteConfigHelper.DiwaliConfig::class.java)
        putFlag("location2", RemoteConfigHelper.EnableOnlyConfig::class.java)


        putFlag("slide_left", RemoteConfigHelper.PageShowConfig::class.java)


        putFlag("video_timeout", RemoteConfigHelper.TimeoutBitrateConfig::class.java)
        putFlag("backup_video", RemoteConfigHelper.BackupVideoConfig::class.java)
        // play_h265 shares H265BitrateConfig with low_rom_play_h265 further down, so one type
        // backs both keys.
        putFlag("play_h265", RemoteConfigHelper.H265BitrateConfig::class.java)


        putFlag("pre_cache_change", RemoteConfigHelper.PreCacheChangeConfig::class.java)
        putFlag("duet", RemoteConfigHelper.DuetConfig::class.java)

        putFlag("alteno", RemoteConfigHelper.AltenoConfig::class.java)
        putFlag("feed_language", RemoteConfigHelper.FeedLanguageConfig::class.java)

        putFlag("play_old_360p_strategy", RemoteConfigHelper.ResolutionConfig::class.java)

        // pre_cache_number2 is the only key mapped to VideoPreCacheNumberConfig.
        putFlag("pre_cache_number2", RemoteConfigHelper.VideoPreCacheNumberConfig::class.java)

        //hevc 解码器初始化
        putFlag("decoder_init", DecoderInitConfig::class.java)
        // decoder_init and h265_decoder_retry come from app.ad.config rather than
        // RemoteConfigHelper, as does feed_surfaceview at the end.
        putFlag("h265_decoder_retry", H265DecoderRetryConfig::class.java)

        //doh 配置
        putFlag("doh_v2", RemoteConfigHelper.DohDomainConfig::class.java)

        //pre connect
        putFlag("pre_conn", RemoteConfigHelper.PreDnsConfig::class.java)
        putFlag("http_retry", RemoteConfigHelper.HttpRetryConfig::class.java)
        // video_pre_cache_size_strategy, pre_cache_size_h265 and play_360p_strategy2 each have a
        // low_rom_ twin further down that reuses the same class.
        putFlag(
            "video_pre_cache_size_strategy",
            RemoteConfigHelper.PreCacheSizeLimitConfig::class.java
        )
        // 预加载 cap config
        putFlag(
            "pre_cache_size_h265",
            RemoteConfigHelper.PreCacheBitrateSizeConfig::class.java
        )
        putFlag(
            "play_360p_strategy2",
            RemoteConfigHelper.VideoBitrateConfig::class.java
        )
        putFlag("brivator_report", RemoteConfigHelper.BatchReportConfig::class.java)

        putFlag("pre_cache_thread", RemoteConfigHelper.ThreadCountConfig::class.java)

        // PushCountLimitConfig is the import alias of push.config.PushLimitConfig, not a
        // RemoteConfigHelper member.
        putFlag("push_count_limit", PushCountLimitConfig::class.java)

        putFlag("comment_sort", RemoteConfigHelper.SortEnabledConfig::class.java)

        putFlag("ad_config", RemoteConfigHelper.AdInitConfig::class.java)

        // h265 版本黑名单
        putFlag("h265_block_list", RemoteConfigHelper.DeviceBoardListConfig::class.java)

        // LocalPushConfig aliases push.config.PushConfig. The push_config key below maps to the
        // different RemoteConfigHelper.PushConfig, so the alias keeps the two classes apart in
        // this file.
        putFlag("local_push", LocalPushConfig::class.java)

        putFlag("ad_style", RemoteConfigHelper.AdStyleConfig::class.java)

        putFlag("video_language", RemoteConfigHelper.VideoLanguageConfig::class.java)

        putFlag("login_like", RemoteConfigHelper.UserTypeConfig::class.java)

        putFlag("ad_video", RemoteConfigHelper.EnableConfig::class.java)

        putFlag("hot_effect", RemoteConfigHelper.HotEffectConfig::class.java)

        putFlag("push_config", RemoteConfigHelper.PushConfig::class.java)

        putFlag("push_style", RemoteConfigHelper.ShareStyleConfig::class.java)

        putFlag("comment_style", RemoteConfigHelper.CommentStyleConfig::class.java)

        putFlag("resource_monitor", RemoteConfigHelper.IntervalConfig::class.java)

        putFlag("per_like", RemoteConfigHelper.DefaultEnableConfig::class.java)

        // 低储存空间下的预加载策略
        putFlag("low_rom_video_pre_cache_size_strategy",
            RemoteConfigHelper.PreCacheSizeLimitConfig::class.java)
        // These low_rom_ keys reuse the classes of their unprefixed keys above; each pair shares
        // one type but remains a separate key in the map.
        putFlag("low_rom_play_360p_strategy2", RemoteConfigHelper.VideoBitrateConfig::class.java)
        putFlag("low_rom_pre_cache_size_h265", RemoteConfigHelper.PreCacheBitrateSizeConfig::class.java)
        putFlag("low_rom_play_h265", RemoteConfigHelper.H265BitrateConfig::class.java)

        putFlag("start_time", RemoteConfigHelper.StartTimeConfig::class.java)

        putFlag("http2_tls2", RemoteConfigHelper.ConnectionProtocolConfig::class.java)

        putFlag("share_style", RemoteConfigHelper.ShareIconConfig::class.java)

        putFlag("h5_share_style", RemoteConfigHelper.H5StyleConfig::class.java)

        putFlag("share_alteno", RemoteConfigHelper.ShareAltenoConfig::class.java)

        putFlag("upload_retry", RemoteConfigHelper.AutoUploadConfig::class.java)

        putFlag("user_profile", RemoteConfigHelper.UserProfileConfig::class.java)

        putFlag("permission_request", RemoteConfigHelper.PermissionRequestConfig::class.java)

        putFlag("friend_update", RemoteConfigHelper.FriendUpdateConfig::class.java)

        // short_url maps to TipsTimeoutConfig, and inflate_context further down maps to
        // VersionConfig; key and class names differ here, so trace these flags by key.
        putFlag("short_url", RemoteConfigHelper.TipsTimeoutConfig::class.java)

        putFlag("task_center", RemoteConfigHelper.TaskCenterConfig::class.java)

        putFlag("clear_watched", RemoteConfigHelper.DataClearConfig::class.java)

        putFlag("admob_remove3", RemoteConfigHelper.AdmobRemoveConfig::class.java)

        putFlag("upload_resolution", RemoteConfigHelper.UploadResolutionConfig::class.java)

        putFlag("at_guide", RemoteConfigHelper.AtGuideConfig::class.java)

        putFlag("h5_optimize2", RemoteConfigHelper.H5OptimizeConfig::class.java)

        putFlag("ui_color", RemoteConfigHelper.UiColorConfig::class.java)

        putFlag("window_color", RemoteConfigHelper.WindowColorConfig::class.java)

        putFlag("follow_shoot", RemoteConfigHelper.FollowShootConfig::class.java)

        putFlag("shoot_layout", RemoteConfigHelper.ShootLayoutConfig::class.java)
        putFlag("follow_guide2", RemoteConfigHelper.FollowGuideConfig::class.java)

        putFlag("local_friendInfo", RemoteConfigHelper.LocalFriendInfoConfig::class.java)

        putFlag("matrix2", RemoteConfigHelper.MatrixConfig::class.java)

        putFlag("post_profile", RemoteConfigHelper.PostProfileConfig::class.java)

        putFlag("space", RemoteConfigHelper.SpaceConfig::class.java)

        putFlag("alteno_withdraw", RemoteConfigHelper.AltenoWithdrawConfig::class.java)


        putFlag("my_analysis", RemoteConfigHelper.MyAnalysisConfig::class.java)
        putFlag("creator_level", RemoteConfigHelper.CreatorLevelConfig::class.java)

        putFlag("commercial_style", RemoteConfigHelper.CommercialStyleConfig::class.java)
        putFlag("ad_launch", RemoteConfigHelper.AdLaunchConfig::class.java)

        putFlag("inflate_context", RemoteConfigHelper.VersionConfig::class.java)

        putFlag("second_tab", RemoteConfigHelper.SecondTabConfig::class.java)

        putFlag("dl_ad_new", RemoteConfigHelper.DlAdNewConfig::class.java)

        putFlag("push_darkmode", RemoteConfigHelper.PushDarkModeConfig::class.java)

        putFlag("login_style", RemoteConfigHelper.LoginStyleConfig::class.java)

        putFlag("ad_native_guide", RemoteConfigHelper.AdNativeGuideConfig::class.java)
        putFlag("ad_native_area", RemoteConfigHelper.AdNativeAreaConfig::class.java)
        putFlag("ad_insert", RemoteConfigHelper.AdInsertConfig::class.java)

        putFlag("common_ad", RemoteConfigHelper.CommonAdConfig::class.java)

        putFlag("ad_admob_shop", RemoteConfigHelper.AdAdmobShopConfig::class.java)

        putFlag("pre_cache_cancel", RemoteConfigHelper.PreCacheCancelConfig::class.java)


        // feed_surfaceview is added last, so it comes last when the map is iterated.
        putFlag("feed_surfaceview", FeedSurfaceViewConfig::class.java)
    }

}
