/*
 * Builds an insertion-ordered table that maps string keys to Class objects and fills it completely
 * in the constructor. Every write goes through putConfig, which stores with super.put. The public
 * put also routes to putConfig, so all writes land in one place without recursing. Lookups and
 * removals accept only String keys. Any other key type returns null, false or the caller's default
 * without reaching the underlying map. Every method brackets its body with AppMethodBeat.i and .o
 * calls, nested where it forwards to super, and each return path closes every id it opened.
 */
package app.abtest2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import push.config.PushConfig;
import push.config.PushLimitConfig;
import app.player.strategy.DecoderInitConfig;
import app.player.strategy.H265RetryConfig;

/**
 * As a LinkedHashMap built without access order, iteration over keySet, entrySet and values
 * follows the constructor's registration order. A put under a new key appends it at the end. A put
 * under an existing key replaces the value in place and does not move the entry.
 */
public final class AbTestConfigMap extends LinkedHashMap<String, Object> {
    public final RemoteConfig owner;

    /**
     * i and f go straight to LinkedHashMap as the initial capacity and load factor. owner is
     * assigned before any registration, and the map holds every entry once construction returns.
     */
    public AbTestConfigMap(RemoteConfig configOwner, int i, float f) {
        super(i, f);
        this.owner = configOwner;
        AppMethodBeat.i(30696);
        // The values are Class objects, not config instances. For example, get("quic") yields
        // RemoteConfig.QuicConfig.class, and a key that was never registered yields null.
        putConfig("quic_image", app.abtest.RemoteConfigHelper.QuicImageConfig.class);
        putConfig("quic", RemoteConfig.QuicConfig.class);
        putConfig("doh_quic2", RemoteConfig.DohQuicConfig.class);
        putConfig("user_collection", RemoteConfig.UserCollectionConfig.class);
        putConfig("diwali", app.abtest.RemoteConfigHelper.DiwaliConfig.class);
        putConfig("location2", RemoteConfig.LocationConfig.class);
        putConfig("slide_left", RemoteConfig.SlideLeftConfig.class);
        putConfig("video_timeout", RemoteConfig.VideoTimeoutConfig.class);
        putConfig("backup_video", app.abtest.BackupVideoConfig.class);
        putConfig("play_h265", RemoteConfig.H265Strategy.class);
        putConfig("pre_cache_change", app.abtest.RemoteConfigHelper.PreCacheChangeConfig.class);
        putConfig("duet", app.abtest.RemoteConfigHelper.DuetConfig.class);
        putConfig("alteno", app.abtest.RemoteConfigHelper.AltenoConfig.class);
        putConfig("upload_dialog_style", RemoteConfig.DialogStyleConfig.class);
        putConfig("feed_language", RemoteConfig.FeedLanguageDialogConfig.class);
        putConfig("play_old_360p_strategy", RemoteConfig.Old360pStrategy.class);
        putConfig("pre_cache_number2", app.abtest.RemoteConfigHelper.VideoPreCacheNumberConfig.class);
        putConfig("decoder_init", DecoderInitConfig.class);
        putConfig("h265_decoder_retry", H265RetryConfig.class);
        putConfig("doh_v2", RemoteConfig.DohV2Config.class);
        putConfig("pre_conn", app.abtest.RemoteConfigHelper.PreDnsConfig.class);
        putConfig("http_retry", RemoteConfig.RemoteFlagConfig.class);
        putConfig("video_pre_cache_size_strategy", app.abtest.RemoteConfigHelper.PreCacheSizeStrategy.class);
        putConfig("pre_cache_size_h265", app.abtest.RemoteConfigHelper.H265PreCacheSize.class);
        putConfig("play_360p_strategy2", RemoteConfig.Strategy360p.class);
        putConfig("brivator_report", app.abtest.RemoteConfigHelper.BatchReportConfig.class);
        putConfig("pre_cache_thread", app.abtest.RemoteConfigHelper.ThreadCountConfig.class);
        putConfig("push_count_limit", PushLimitConfig.class);
        putConfig("comment_sort", app.abtest.RemoteConfigHelper.SortEnabledConfig.class);
        putConfig("ad_config", RemoteConfig.Config.class);
        putConfig("h265_block_list", app.abtest.RemoteConfigHelper.DeviceBoardListConfig.class);
        putConfig("local_push", PushConfig.class);
        putConfig("ad_style", app.abtest.RemoteConfigHelper.AdStyleConfig.class);
        putConfig("video_language", app.abtest.RemoteConfigHelper.PageShowConfig.class);
        putConfig("login_like", app.abtest.RemoteConfigHelper.UserTypeConfig.class);
        putConfig("ad_video", app.abtest.RemoteConfigHelper.AdVideoConfig.class);
        putConfig("hot_effect", RemoteConfig.HotEffectConfig.class);
        putConfig("push_config", RemoteConfig.PushConfig.class);
        putConfig("push_style", RemoteConfig.PushStyleConfig.class);
        putConfig("comment_style", app.abtest.RemoteConfigHelper.WindowRatioConfig.class);
        putConfig("resource_monitor", RemoteConfig.ResourceMonitorConfig.class);
        putConfig("per_like", RemoteConfig.LikePermission.class);
        // Each low_rom_ key reuses the class of its plain counterpart
        // (video_pre_cache_size_strategy, play_360p_strategy2, pre_cache_size_h265, play_h265), so
        // two keys can return the same Class.
        putConfig("low_rom_video_pre_cache_size_strategy", app.abtest.RemoteConfigHelper.PreCacheSizeStrategy.class);
        putConfig("low_rom_play_360p_strategy2", RemoteConfig.Strategy360p.class);
        putConfig("low_rom_pre_cache_size_h265", app.abtest.RemoteConfigHelper.H265PreCacheSize.class);
        putConfig("low_rom_play_h265", RemoteConfig.H265Strategy.class);
        putConfig("start_time", RemoteConfig.StartTimeConfig.class);
        putConfig("http2_tls2", app.abtest.RemoteConfigHelper.ConnectionProtocolConfig.class);
        putConfig("share_style", RemoteConfig.ShareStyleConfig.class);
        putConfig("h5_share_style", RemoteConfig.H5ShareStyleConfig.class);
        putConfig("share_alteno", RemoteConfig.ShareAltenoConfig.class);
        putConfig("upload_retry", app.abtest.RemoteConfigHelper.AutoUploadConfig.class);
        putConfig("user_profile", app.abtest.RemoteConfigHelper.AltenoGuideConfig.class);
        putConfig("permission_request", RemoteConfig.LocalFriendStrategy.class);
        putConfig("friend_update", RemoteConfig.FriendUpdateConfig.class);
        putConfig("short_url", RemoteConfig.ShortUrlConfig.class);
        putConfig("video_refactor", RemoteConfig.RangeConfig.class);
        putConfig("task_center", RemoteConfig.TaskCenterConfig.class);
        putConfig("clear_watched", app.config.RemoteConfig.ClearWatchedConfig.class);
        putConfig("admob_remove3", app.abtest.RemoteConfigHelper.AdmobRemoveConfig.class);
        putConfig("upload_resolution", app.abtest.UploadResolutionConfig.class);
        putConfig("at_guide", RemoteConfig.AtGuideConfig.class);
        putConfig("h5_optimize2", app.abtest.config.H5OptimizeConfig.class);
        putConfig("ui_color", RemoteConfig.ConfigState.class);
        putConfig("window_color", RemoteConfig.ColorConfig.class);
        putConfig("follow_shoot", app.abtest.RemoteConfigHelper.FollowShootConfig.class);
        putConfig("shoot_layout", RemoteConfig.ShootLayoutConfig.class);
        putConfig("follow_guide2", RemoteConfig.FollowGuideConfig.class);
        // Registered with the same class as permission_request, so a lookup by either key returns
        // RemoteConfig.LocalFriendStrategy.class.
        putConfig("local_friendInfo", RemoteConfig.LocalFriendStrategy.class);
        putConfig("matrix2", RemoteConfig.MatrixConfig.class);
        putConfig("collage3", RemoteConfig.Collage3Strategy.class);
        putConfig("post_profile", RemoteConfig.PostProfileStrategy.class);
        putConfig("space", app.abtest.RemoteConfigHelper.SpaceConfig.class);
        putConfig("alteno_withdraw", app.abtest.RemoteConfigHelper.AltenoWithdrawConfig.class);
        putConfig("my_analysis", RemoteConfig.AnalysisConfig.class);
        putConfig("creator_level", RemoteConfig.CreatorLevelStrategy.class);
        putConfig("commercial_style", RemoteConfig.CommercialStyleConfig.class);
        putConfig("ad_launch", RemoteConfig.AdLaunchConfig.class);
        putConfig("inflate_context", app.abtest.RemoteConfigHelper.InflateContextConfig.class);
        putConfig("second_tab", RemoteConfig.StrategyUrls.class);
        putConfig("dl_ad", app.firebase.FirebaseRemoteConfigHelper.DownloadAdStrategy.class);
        putConfig("push_darkmode", RemoteConfig.PushDarkmodeConfig.class);
        putConfig("login_style", ExperimentConfig.class);
        putConfig("ad_native_guide", RemoteConfig.AdNativeGuideStrategy.class);
        putConfig("ad_native_area", app.abtest.RemoteConfigHelper.AdNativeAreaStrategy.class);
        putConfig("ad_insert", RemoteConfig.AdInsertStrategy.class);
        putConfig("common_ad", app.abtest.RemoteConfigHelper.CommonAdConfig.class);
        AppMethodBeat.o(30696);
    }

    /**
     * Writes with super.put and returns the previous value, or null when the key is new. Calling
     * this.put here instead would loop, because put delegates back to this method.
     */
    public Object putConfig(String str, Object obj) {
        AppMethodBeat.i(30689);
        Object obj2 = super.put(str, obj);
        AppMethodBeat.o(30689);
        return obj2;
    }

    @Override
    public final boolean containsKey(Object obj) {
        AppMethodBeat.i(30710);
        if (obj instanceof String) {
            String str = (String) obj;
            AppMethodBeat.i(30709);
            boolean containsKey = super.containsKey(str);
            AppMethodBeat.o(30709);
            AppMethodBeat.o(30710);
            return containsKey;
        }
        AppMethodBeat.o(30710);
        return false;
    }

    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        AppMethodBeat.i(30724);
        AppMethodBeat.i(30721);
        Set<Map.Entry<String, Object>> entrySet = super.entrySet();
        AppMethodBeat.o(30721);
        AppMethodBeat.o(30724);
        return entrySet;
    }

    @Override
    public final Object get(Object obj) {
        AppMethodBeat.i(30715);
        if (obj instanceof String) {
            String str = (String) obj;
            AppMethodBeat.i(30713);
            Object value = super.get(str);
            AppMethodBeat.o(30713);
            AppMethodBeat.o(30715);
            return value;
        }
        AppMethodBeat.o(30715);
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        AppMethodBeat.i(30719);
        if (obj instanceof String) {
            String str = (String) obj;
            AppMethodBeat.i(30717);
            Object orDefault = super.getOrDefault(str, obj2);
            AppMethodBeat.o(30717);
            AppMethodBeat.o(30719);
            return orDefault;
        }
        AppMethodBeat.o(30719);
        return obj2;
    }

    @Override
    public final Set<String> keySet() {
        AppMethodBeat.i(30727);
        AppMethodBeat.i(30725);
        Set<String> keySet = super.keySet();
        AppMethodBeat.o(30725);
        AppMethodBeat.o(30727);
        return keySet;
    }

    @Override
    public Object put(String str, Object obj) {
        AppMethodBeat.i(30691);
        Object putConfig = putConfig(str, obj);
        AppMethodBeat.o(30691);
        return putConfig;
    }

    @Override
    public final Object remove(Object obj) {
        AppMethodBeat.i(30702);
        if (obj instanceof String) {
            String str = (String) obj;
            AppMethodBeat.i(30699);
            Object removed = super.remove(str);
            AppMethodBeat.o(30699);
            AppMethodBeat.o(30702);
            return removed;
        }
        AppMethodBeat.o(30702);
        return null;
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        AppMethodBeat.i(30706);
        if ((obj instanceof String) && obj2 != null) {
            String str = (String) obj;
            AppMethodBeat.i(30704);
            boolean remove = super.remove(str, obj2);
            AppMethodBeat.o(30704);
            AppMethodBeat.o(30706);
            return remove;
        }
        AppMethodBeat.o(30706);
        return false;
    }

    @Override
    public final int size() {
        AppMethodBeat.i(30740);
        AppMethodBeat.i(30737);
        int size = super.size();
        AppMethodBeat.o(30737);
        AppMethodBeat.o(30740);
        return size;
    }

    @Override
    public final Collection<Object> values() {
        AppMethodBeat.i(30732);
        AppMethodBeat.i(30731);
        Collection<Object> values = super.values();
        AppMethodBeat.o(30731);
        AppMethodBeat.o(30732);
        return values;
    }
}
