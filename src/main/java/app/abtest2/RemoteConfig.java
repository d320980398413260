package app.abtest2;

import app.config.spi.ServiceLookup;
import app.config2.AppComponentHolder;

/**
 * Remote (A/B test) configs. Each config class is registered in AbTestConfigMap under its
 * ABTestKey and filled from the fetched remote values; a config that is not there yet reads as
 * its defaults.
 */
public final class RemoteConfig {
    /** The fetched values by key; ServiceLocator reads them for the app component. */
    public static final ConfigStore configStore = new ConfigStore();

    static <T> T get(Class<T> type, T defaults) {
        ABTestKey key = type.getAnnotation(ABTestKey.class);
        T value = key == null ? null : ((ServiceLookup) AppComponentHolder.sharedFactory.getValue()).getService(key.key(), type);
        return value != null ? value : defaults;
    }

    /** The daily push limits ("push_count_limit"). */
    public static push.config.PushLimitConfig getPushLimitConfig() {
        return configStore.getConfig("push_count_limit", push.config.PushLimitConfig.class);
    }

    /** The local push channel ("local_push"). */
    public static push.config.PushConfig getLocalPushConfig() {
        return configStore.getConfig("local_push", push.config.PushConfig.class);
    }

    public static GenderConfig getGenderConfig() {
        return get(GenderConfig.class, new GenderConfig());
    }

    public static SplashConfig getSplashConfig() {
        return get(SplashConfig.class, new SplashConfig());
    }

    public static ButtonConfig getButtonConfig() {
        return get(ButtonConfig.class, new ButtonConfig());
    }

    public static LazyConfig getLazyConfig() {
        return get(LazyConfig.class, new LazyConfig());
    }

    /** Whether a new user is asked for gender and age before home. */
    @ABTestKey(key = "gender")
    public static final class GenderConfig {
        public boolean showGender;

        public boolean canShowGender() {
            return showGender;
        }
    }

    /** How long the splash waits for the first feed, in ms, by device storage size. */
    @ABTestKey(key = "splash")
    public static final class SplashConfig {
        public int lowStorageDelay = 3000;
        public int mediumStorageDelay = 2000;
        public int highStorageDelay = 1500;

        public int getLowStorageDelay() {
            return lowStorageDelay;
        }

        public int getMediumStorageDelay() {
            return mediumStorageDelay;
        }

        public int getHighStorageDelay() {
            return highStorageDelay;
        }
    }

    /** The style of the privacy notice's agree button. */
    @ABTestKey(key = "button_style")
    public static final class ButtonConfig {
        public int style;
        public String color = "";
        public String textColor = "";

        public int getStyle() {
            return style;
        }

        public String getColor() {
            return color;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    /** Whether images load through the lazy engine set up at start. */
    @ABTestKey(key = "lazy_image_engine")
    public static final class LazyConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static FriendDialogStrategy getFriendDialogStrategy() {
        return get(FriendDialogStrategy.class, new FriendDialogStrategy());
    }

    public static PermissionRequestConfig getPermissionRequestConfig() {
        return get(PermissionRequestConfig.class, new PermissionRequestConfig());
    }

    public static FriendUpdateConfig getFriendUpdateConfig() {
        return get(FriendUpdateConfig.class, new FriendUpdateConfig());
    }

    /** The friend-update config, under the name the friend helpers use. */
    public static FriendUpdateConfig getConfig() {
        return getFriendUpdateConfig();
    }

    public static FriendUpdateConfig configInstance() {
        return getFriendUpdateConfig();
    }

    public static ShareAltenoConfig getShareAltenoConfig() {
        return get(ShareAltenoConfig.class, new ShareAltenoConfig());
    }

    public static TaskCenterConfig getTaskCenterConfig() {
        return get(TaskCenterConfig.class, new TaskCenterConfig());
    }

    /** Whether the task center (points and rewards) is on for this user. */
    @ABTestKey(key = "task_center")
    public static final class TaskCenterConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Which collage editor style is on (1: the new style). */
    @ABTestKey(key = "collage3")
    public static final class Collage3Strategy {
        public int strategy;

        public int getStrategy() {
            return strategy;
        }
    }

    /**
     * The recommended friends kept on the device: whether the cache is on, how many are read
     * (limit) and kept (keepCount), and after how many days an entry expires.
     */
    @ABTestKey(key = "local_friendInfo")
    public static final class LocalFriendStrategy {
        public boolean enabled;
        public int limit;
        public int keepCount;
        public int expireDays;

        public boolean isEnabled() {
            return enabled;
        }

        public int limit() {
            return limit;
        }

        public int expireDays() {
            return expireDays;
        }
    }

    /**
     * How often the recommended-friends dialog may show, counted per day or per week: the
     * dialogs allowed (limit) and the videos watched before one shows (max count).
     */
    @ABTestKey(key = "friend_dialog")
    public static final class FriendDialogStrategy {
        public boolean dailyEnabled;
        public int dailyLimit;
        public int dailyMaxCount;
        public boolean weeklyEnabled;
        public int weeklyLimit;
        public int weeklyMaxCount;

        public boolean isDailyEnabled() {
            return dailyEnabled;
        }

        public int dailyLimit() {
            return dailyLimit;
        }

        public int dailyMaxCount() {
            return dailyMaxCount;
        }

        public boolean isWeeklyEnabled() {
            return weeklyEnabled;
        }

        public int weeklyLimit() {
            return weeklyLimit;
        }

        public int weeklyMaxCount() {
            return weeklyMaxCount;
        }
    }

    /**
     * How many local friends are offered: limit for a user who opened the app today, the
     * fallback limit otherwise; each with its own switch.
     */
    @ABTestKey(key = "permission_request")
    public static final class PermissionRequestConfig {
        public boolean enabled;
        public int limit;
        public boolean fallbackEnabled;
        public int fallbackLimit;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFallbackEnabled() {
            return fallbackEnabled;
        }
    }

    /**
     * The friend-list refresh: whether it is on and the counts at which the first, second and
     * third refresh happen.
     */
    @ABTestKey(key = "friend_update")
    public static final class FriendUpdateConfig {
        public boolean enabled;
        public int firstTimesLimit;
        public int secondTimesLimit;
        public int thirdTimesLimit;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFeatureOn() {
            return enabled;
        }

        public boolean enabled() {
            return enabled;
        }

        public int firstTimesLimit() {
            return firstTimesLimit;
        }

        public int secondTimesLimit() {
            return secondTimesLimit;
        }

        public int thirdTimesLimit() {
            return thirdTimesLimit;
        }
    }

    /**
     * The second home tab: its type ("Game", "Discover" or a picture tab), page url, three icon
     * names, and the guide limits ("<first>,<second>").
     */
    @ABTestKey(key = "second_tab")
    public static final class SecondTabStrategy {
        public boolean enabled;
        public String tabType = "";
        public String tabUrl = "";
        public String iconZeroName = "";
        public String iconOneName = "";
        public String iconTwoName = "";
        public String guideLimits;

        public boolean isEnabled() {
            return enabled;
        }

        public String tabType() {
            return tabType;
        }

        public String tabUrl() {
            return tabUrl;
        }

        public String iconZeroName() {
            return iconZeroName;
        }

        public String iconOneName() {
            return iconOneName;
        }

        public String iconTwoName() {
            return iconTwoName;
        }

        public String guideLimits() {
            return guideLimits;
        }

        /** The text of the guide popup shown on the tab. */
        public String tip = "";

        public String getTip() {
            return tip;
        }
    }

    /** Which alteno (points) entrance a shared link carries ("share_alteno_entrance"). */
    @ABTestKey(key = "share_alteno")
    public static final class ShareAltenoConfig {
        public int entrance;

        public int getEntrance() {
            return entrance;
        }
    }

    /** Reads a config by its key: the fetched value, or null when none was fetched. */
    public static final class Store {
        public static <T> T preferred(String key, Class<T> type) {
            return configStore.find(key, type);
        }
    }

    /**
     * How the share panel looks: whether the new style is on, the share strategy, and the channel
     * lists (shown, styled, restricted, enabled extras such as "copy" and "fb_old").
     */
    @ABTestKey(key = "share_style")
    public static final class ShareStyleConfig {
        public boolean enabled;
        public int shareStrategy;
        public java.util.List<String> shareChannels;
        public java.util.List<String> extraShareChannels;
        public java.util.List<String> styleChannels;
        public java.util.List<String> restrictedChannels;
        public java.util.List<String> enabledChannels;

        public boolean isEnabled() {
            return enabled;
        }

        public int getShareStrategy() {
            return shareStrategy;
        }

        public java.util.List<String> getShareChannels() {
            return shareChannels;
        }

        public java.util.List<String> getExtraShareChannels() {
            return extraShareChannels;
        }

        public java.util.List<String> getStyleChannels() {
            return styleChannels;
        }

        public java.util.List<String> getRestrictedChannels() {
            return restrictedChannels;
        }

        public java.util.List<String> getEnabledChannels() {
            return enabledChannels;
        }
    }

    /** The style name of the shared web page. */
    @ABTestKey(key = "h5_share_style")
    public static final class H5ShareStyleConfig {
        public String styleName;

        public String getStyleName() {
            return styleName;
        }
    }

    /**
     * The shared link: its type (0 the link as it is, 1 with the channel appended, 2 a short
     * link), the ms before the "loading" toast and the ms after which a short link is given up.
     */
    @ABTestKey(key = "short_url")
    public static final class ShortUrlConfig {
        public Integer linkType;
        public long toastDelay = 300L;
        public long timeout = 5000L;

        public Integer getLinkType() {
            return linkType;
        }

        public long getToastDelay() {
            return toastDelay;
        }

        public long getTimeout() {
            return timeout;
        }
    }

    /** Whether creator levels are shown. */
    @ABTestKey(key = "creator_level")
    public static final class CreatorLevelStrategy {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @ABTestKey(key = "push_darkmode")
    public static final class PushDarkmodeConfig {
        public boolean darkmodeEnabled;

        public boolean isDarkmodeEnabled() {
            return darkmodeEnabled;
        }
    }

    /**
     * Limits of the open-insert (splash) ad: whether it shows at all, how many times in a day for
     * cold and warm starts (0: no limit), the seconds between two shows, and the ms a warm start
     * waits before asking for one.
     */
    /** Whether the profile page offers posting a video to a user who has none ("post_profile"). */
    @ABTestKey(key = "post_profile")
    public static final class PostProfileStrategy {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        // feed2: the profile video cards read the asset style (1 = dark) and the post-guide switch (1 = on).
        public int style;
        public int guideSwitch;

        public int getStyle() {
            return style;
        }

        public int getGuideSwitch() {
            return guideSwitch;
        }
    }

    @ABTestKey(key = "mint_open_insert")
    public static final class MintOpenInsertConfig {
        public boolean enabled;
        public int maxTotalCount;
        public int showInterval;
        public int coldStartInterval;
        public int coldStartMaxCount;
        public int warmStartInterval;
        public int warmStartMaxCount;
        public int delay;

        public boolean isEnabled() {
            return enabled;
        }

        public int getMaxTotalCount() {
            return maxTotalCount;
        }

        public int getShowInterval() {
            return showInterval;
        }

        public int getColdStartInterval() {
            return coldStartInterval;
        }

        public int getColdStartMaxCount() {
            return coldStartMaxCount;
        }

        public int getWarmStartInterval() {
            return warmStartInterval;
        }

        public int getWarmStartMaxCount() {
            return warmStartMaxCount;
        }

        public int getDelay() {
            return delay;
        }
    }

    /** The DoH plugin ("doh_v2"): whether the DNS poll runs, for which domains, and its timings in seconds. */
    public static DohV2Config getPluginConfig() {
        return configStore.getConfig("doh_v2", DohV2Config.class);
    }

    public static final class DohV2Config {
        public boolean enable;
        public java.util.List<String> domains = new java.util.ArrayList<>();
        public long pollErrSecond = 15L;
        public long pollDelayStart = 5L;
        public long pollDelayStop = 65L;

        public boolean isEnabled() {
            return enable;
        }

        public java.util.List<String> getDomains() {
            return domains;
        }

        public long getPollErrSecond() {
            return pollErrSecond;
        }

        public long getPollDelayStart() {
            return pollDelayStart;
        }

        public long getPollDelayStop() {
            return pollDelayStop;
        }
    }

    /**
     * The API host's pre-connection ("pre_conn"): whether it polls in the background, the request's
     * priority, the poll interval and the foreground and background delays in seconds, the retries.
     */
    public static PluginConnConfig getPluginConnConfig() {
        return configStore.getConfig("pre_conn", PluginConnConfig.class);
    }

    public static final class PluginConnConfig {
        public boolean enable;
        public int priority = 1;
        public long pollNextDelay = 60L;
        public long pollDelayStart = 5L;
        public long pollDelayStop = 65L;
        public int retryCount = 1;

        public boolean isEnabled() {
            return enable;
        }

        public int getPriority() {
            return priority;
        }

        public long getPollNextDelay() {
            return pollNextDelay;
        }

        public long getPollDelayStart() {
            return pollDelayStart;
        }

        public long getPollDelayStop() {
            return pollDelayStop;
        }

        public int getRetryCount() {
            return retryCount;
        }
    }

    /** The thread-count monitor ("resource_monitor"): whether its reports are sent. */
    public static ResourceMonitorConfig getResourceMonitorConfig() {
        return configStore.getConfig("resource_monitor", ResourceMonitorConfig.class);
    }

    public static final class ResourceMonitorConfig {
        public boolean enable;
    }

    /** QUIC for media ("quic"): whether it is on, and whether a failed QUIC load falls back. */
    public static QuicConfig getQuicConfig() {
        return get(QuicConfig.class, new QuicConfig());
    }

    @ABTestKey(key = "quic")
    public static final class QuicConfig {
        public boolean enabled;
        public boolean fallbackEnabled;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFallbackEnabled() {
            return fallbackEnabled;
        }
    }

    /**
     * The second tab of the home bar ("second_tab"): its name and title, its three icon URLs
     * (selected, unselected on dark, unselected on light) and whether its guide is shown.
     */
    @ABTestKey(key = "second_tab")
    public static final class StrategyUrls {
        public String tabName = "";
        public String tabTitle = "";
        public String tabSelectIcon = "";
        public String tabUnselectDarkIcon = "";
        public String tabUnselectLightIcon = "";
        public boolean showGuide;

        public String getTabName() {
            return tabName == null ? "" : tabName;
        }

        public String getTabTitle() {
            return tabTitle == null ? "" : tabTitle;
        }

        public String getTabSelectIcon() {
            return tabSelectIcon == null ? "" : tabSelectIcon;
        }

        public String getTabUnselectDarkIcon() {
            return tabUnselectDarkIcon == null ? "" : tabUnselectDarkIcon;
        }

        public String getTabUnselectLightIcon() {
            return tabUnselectLightIcon == null ? "" : tabUnselectLightIcon;
        }

        public boolean isShowGuide() {
            return showGuide;
        }

        /** The guide limits, "<per day>,<in total>". */
        public String guideConfig = "";

        public String getGuideConfig() {
            return guideConfig;
        }
    }

    /** The remote UI colours of buttons ("ui_color"). */
    public static ConfigState getConfigState() {
        return configStore.getConfig("ui_color", ConfigState.class);
    }

    /** The remote colours of windows and the refresh spinner ("window_color"). */
    public static ColorConfig getColorConfig() {
        return configStore.getConfig("window_color", ColorConfig.class);
    }

    /**
     * Remote button colours. Each mode is 0 for the app's own look, 1 for the configured colours
     * on a light style and 2 for the configured colours only; colours are "#rrggbb" strings.
     */
    public static final class ConfigState {
        public int followMode;
        public String followColor = "";
        public String followTextColor = "";
        public int altFollowMode;
        public String altFollowColor = "";
        public String altFollowTextColor = "";
        public int primaryMode;
        public String primaryColor = "";
        public String primaryTextColor = "";
        public int secondaryMode;
        public String secondaryColor = "";
        public String secondaryTextColor = "";
        public int uploadIconMode;

        public int getFollowMode() {
            return followMode;
        }

        public String getFollowColor() {
            return followColor;
        }

        public String getFollowTextColor() {
            return followTextColor;
        }

        public int getAltFollowMode() {
            return altFollowMode;
        }

        public String getAltFollowColor() {
            return altFollowColor;
        }

        public String getAltFollowTextColor() {
            return altFollowTextColor;
        }

        public int getPrimaryMode() {
            return primaryMode;
        }

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getPrimaryTextColor() {
            return primaryTextColor;
        }

        public int getSecondaryMode() {
            return secondaryMode;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public String getSecondaryTextColor() {
            return secondaryTextColor;
        }

        public int getUploadIconMode() {
            return uploadIconMode;
        }

        // startj: the button style (1 draws the configured outline) and its "#rrggbb" stroke.
        public int buttonStyle;
        public String strokeColor = "";

        public int getButtonStyle() {
            return buttonStyle;
        }

        public String getStrokeColor() {
            return strokeColor;
        }
    }

    /** Remote window colours, with the same modes as ConfigState. */
    public static final class ColorConfig {
        public int buttonMode;
        public String buttonColor = "";
        public String buttonTextColor = "";
        public int defaultMode;
        public String defaultColor = "";
        public String defaultTextColor = "";
        public int refreshMode;
        public String refreshColor = "";

        public int getButtonMode() {
            return buttonMode;
        }

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonTextColor() {
            return buttonTextColor;
        }

        public int getDefaultMode() {
            return defaultMode;
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public String getDefaultTextColor() {
            return defaultTextColor;
        }

        public int getRefreshMode() {
            return refreshMode;
        }

        public String getRefreshColor() {
            return refreshColor;
        }
    }

    /** Whether the Matrix performance tracing (lag and frame reports) runs ("matrix2"). */
    @ABTestKey(key = "matrix2")
    public static final class MatrixConfig {
        public boolean enabled;
        /** A method running longer than this many ms is reported as evil (Matrix's default, 700). */
        public int evilMethodThreshold = 700;

        public boolean isEnabled() {
            return enabled;
        }

        public int getEvilMethodThreshold() {
            return evilMethodThreshold;
        }
    }

    /** Devices whose HEVC (H.265) decoding is not trusted ("h265_block_list"). */
    public static H265BlockList getH265BlockList() {
        return configStore.getConfig("h265_block_list", H265BlockList.class);
    }

    /** Board platforms (ro.board.platform) and models (Build.MODEL) on which H.265 is not played. */
    public static final class H265BlockList {
        public java.util.List<String> platforms = new java.util.ArrayList<>();
        public java.util.List<String> models = new java.util.ArrayList<>();

        public java.util.List<String> getPlatforms() {
            return platforms;
        }

        public java.util.List<String> getModels() {
            return models;
        }
    }

    /** How the upload guide dialog looks; 0 shows none ("upload_dialog_style"). */
    public static final class DialogStyleConfig {
        public int style;

        public int getStyle() {
            return style;
        }
    }

    /**
     * The panel a slide to the left opens on a video page ("slide_left"): the author's profile
     * when profileEnabled, else the list of the author's videos; guideEnabled allows the
     * first-slide guide.
     */
    @ABTestKey(key = "slide_left")
    public static final class SlideLeftConfig {
        public boolean profileEnabled;
        public boolean guideEnabled;

        public boolean isProfileEnabled() {
            return profileEnabled;
        }

        public boolean isGuideEnabled() {
            return guideEnabled;
        }
    }

    /**
     * How long a video may take to start before the page steps in ("video_timeout"): timeout1
     * and timeout2 in ms, and the bitrates in kbps that the network must reach on 4G and Wi-Fi.
     */
    @ABTestKey(key = "video_timeout")
    public static final class VideoTimeoutConfig {
        public boolean enable;
        public long timeout1;
        public long timeout2;
        public long bitrateFor4G;
        public long bitrateForWifi;

        public boolean isEnable() {
            return enable;
        }

        public long getTimeout1() {
            return timeout1;
        }

        public long getTimeout2() {
            return timeout2;
        }

        public long getBitrateFor4G() {
            return bitrateFor4G;
        }

        public long getBitrateForWifi() {
            return bitrateForWifi;
        }
    }

    // feed-a2: names the feed's switches read the store under.

    /** Keys of the configs fetched so far, in fetch order. */
    public static final java.util.ArrayList<String> keyList = new java.util.ArrayList<>();

    /** A switch that holds for values inside [min, max] while enabled. */
    public static final class RangeConfig {
        public boolean enabled;
        public int min;
        public int max;

        public boolean isEnabled() {
            return enabled;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /** The fetched values under the name the feed reads them by (the same store). */
    public static final ConfigStore store = configStore;

    /** The same list as keyList. */
    public static final java.util.ArrayList<String> configKeys = keyList;

    /** "hot_effect": whether the hot-effect entry shows on feed videos, for new and for old users. */
    public static final class HotEffectConfig {
        public boolean enabledForNewUser;
        public boolean enabledForOldUser;

        public boolean isEnabledForNewUser() {
            return enabledForNewUser;
        }

        public boolean isEnabledForOldUser() {
            return enabledForOldUser;
        }

        // ---- feed5: the display mode the feed's hot-effect label reads (1 or 2; else none) ----
        public int mode;

        public int getMode() {
            return mode;
        }
    }

    /** "per_like": while enabled, liking needs permission (videos outside the user's profile). */
    public static final class LikePermission {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** "like_switch": whether a tap on the like icon also plays the like effect. */
    public static final class LikeSwitchConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static LikeSwitchConfig getLikeSwitch() {
        return configStore.getConfig("like_switch", LikeSwitchConfig.class);
    }

    /** Typed reads of the fetched configs: the stored value, or the config's defaults. */
    public static final class ConfigCenter {
        private ConfigCenter() {
        }

        public static <T> T getConfig(String key, Class<T> clazz) {
            return configStore.getConfig(key, clazz);
        }
    }

    /**
     * Retry settings of the HTTP client ("http_flag"): when enabled, up to maxRetry retries per
     * request within a retry budget, or none at all when retryDisabled is set.
     */
    @ABTestKey(key = "http_flag")
    public static final class RemoteFlagConfig {
        public boolean enable;
        public int maxRetry;
        public int retryBudget;
        public boolean retryDisabled;

        public boolean isEnable() {
            return enable;
        }

        public boolean isEnabled() {
            return enable;
        }

        public int maxRetry() {
            return maxRetry;
        }

        public int getRetryBudget() {
            return retryBudget;
        }

        public boolean isRetryDisabled() {
            return retryDisabled;
        }
    }

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    /** The shared instance, for callers that read the feed-language settings through it. */
    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The feed language prompt ("feed_language"): whether the feed offers the video language
     * dialog, and after how many refreshes (it shows one refresh before maxRefreshCount).
     */
    @ABTestKey(key = "feed_language")
    public static final class FeedLanguageDialogConfig {
        public boolean enable;
        public int maxRefreshCount;
    }

    public static FeedLanguageDialogConfig getFeedLanguageDialogConfig() {
        return configStore.getConfig("feed_language", FeedLanguageDialogConfig.class);
    }

    public boolean isFeedLanguageEnabled() {
        return getFeedLanguageDialogConfig().enable;
    }

    public int getMaxRefreshCount() {
        return getFeedLanguageDialogConfig().maxRefreshCount;
    }

    /** Where the slide feed places native ads: the first position and the "min,max" range. */
    @ABTestKey(key = "ad_config")
    public static final class Config {
        public int adFirstPosition = 3;
        public String adRange = "";

        public int getAdFirstPosition() {
            return adFirstPosition;
        }

        public String getAdRange() {
            return adRange == null ? "" : adRange;
        }
    }

    public static Config getAdConfig() {
        return get(Config.class, new Config());
    }

    /**
     * Interstitial ads in the slide feed: whether they are on, how many and how far apart, and the
     * ad user type they are limited to ("" for everyone).
     */
    @ABTestKey(key = "ad_insert")
    public static final class AdInsertStrategy {
        public boolean enable;
        public int count;
        public int interval;
        public String userType = "";

        public boolean isEnable() {
            return enable;
        }

        public int getCount() {
            return count;
        }

        public int getInterval() {
            return interval;
        }

        public String getUserType() {
            return userType == null ? "" : userType;
        }
    }

    /**
     * The guide shown on feed ads: whether it is on, which ads get it (1: non-video ads, 2: video
     * ads, 3: both) and the play percentage after which it appears on video ads.
     */
    @ABTestKey(key = "ad_native_guide")
    public static final class AdNativeGuideStrategy {
        public boolean enabled;
        public int adType;
        public int percent;

        public boolean isEnabled() {
            return enabled;
        }

        public int getAdType() {
            return adType;
        }

        public int getPercent() {
            return percent;
        }
    }

    /**
     * Push limits ("push_config"): blocking of pushes for a share of users, the exposure rate and
     * its reset hours, and the heavy-user and creator exposure rules.
     */
    @ABTestKey(key = "push_config")
    public static final class PushConfig {
        public boolean blockEnable;
        public int blockPercent = 10;
        public boolean exposeEnable;
        public int exposeRate;
        public java.util.List<Integer> resetHour = new java.util.ArrayList<>();
        public int heavyUserExposeRate;
        public int heavyUserDay;
        public int heavyUserWindow;
        public boolean creatorExposeStrategy;
        public int creatorExposeRate;
        public java.util.List<Integer> creatorResetHour = new java.util.ArrayList<>();

        public boolean isBlockEnable() { return blockEnable; }
        public int getBlockPercent() { return blockPercent; }
        public boolean isExposeEnable() { return exposeEnable; }
        public int getExposeRate() { return exposeRate; }
        public java.util.List<Integer> getResetHour() { return resetHour == null ? new java.util.ArrayList<>() : resetHour; }
        public int getHeavyUserExposeRate() { return heavyUserExposeRate; }
        public int getHeavyUserDay() { return heavyUserDay; }
        public int getHeavyUserWindow() { return heavyUserWindow; }
        public boolean isCreatorExposeStrategy() { return creatorExposeStrategy; }
        public int getCreatorExposeRate() { return creatorExposeRate; }
        public java.util.List<Integer> getCreatorResetHour() { return creatorResetHour == null ? new java.util.ArrayList<>() : creatorResetHour; }
    }

    /** The push display mode ("push_style"); 0 means pushes are counted but not shown. */
    @ABTestKey(key = "push_style")
    public static final class PushStyleConfig {
        public int pushModeType = 1;

        public int getPushModeType() { return pushModeType; }
    }

    /**
     * The commercial (goods) card on feed videos ("commercial_style"): which of its three steps are
     * on ("1,1,1"), the play seconds before the button background and before the card ("3,8"), the
     * button text, and the account levels it is never shown to.
     */
    @ABTestKey(key = "commercial_style")
    public static final class CommercialStyleConfig {
        public String stepFlags = "1,1,1";
        public String thresholds = "3,8";
        public String buttonText = "";
        public boolean blacklistEnabled;
        public java.util.List<String> blacklist = new java.util.ArrayList<>();

        public String getStepFlags() { return stepFlags == null ? "" : stepFlags; }
        public String getThresholds() { return thresholds == null ? "" : thresholds; }
        public String getButtonText() { return buttonText == null ? "" : buttonText; }
        public boolean getBlacklistEnabled() { return blacklistEnabled; }
        public java.util.List<String> getBlacklist() { return blacklist == null ? new java.util.ArrayList<>() : blacklist; }
    }

    /** The store under the name FollowGuideManager reads configs through. */
    public static final ConfigStore instance = configStore;





    /**
     * The follow guide on videos ("follow_guide2"): on or off, the play percent after which it
     * shows, and after how many ignored guides it stops.
     */
    @ABTestKey(key = "follow_guide2")
    public static final class FollowGuideConfig {
        public boolean enabled;
        public int showPercent;
        public int noGuideCount;

        public boolean isEnabled() { return enabled; }
        public int getShowPercent() { return showPercent; }
        public int getNoGuideCount() { return noGuideCount; }
    }

    /** Whether the profile page shows the creator's analysis entry ("my_analysis"). */
    @ABTestKey(key = "my_analysis")
    public static final class AnalysisConfig {
        public boolean enabled;

        public boolean isEnabled() { return enabled; }
    }

    // Play-URL choice (PlayUrlHelper): the codec, resolution and cache checks read by key.

    /** Re-picks a used play URL when less than minCachedKb of it is cached. */
    @ABTestKey(key = "play_cache_check")
    public static final class CacheCheckStrategy {
        public boolean enabled;
        public int minCachedKb;

        public boolean isEnabled() {
            return enabled;
        }

        public int getMinCachedKb() {
            return minCachedKb;
        }
    }

    public static CacheCheckStrategy getCacheCheckStrategy() {
        return get(CacheCheckStrategy.class, new CacheCheckStrategy());
    }

    /** The bandwidth (kbps) under which playback counts as slow for the old 360p mode. */
    public static final class Old360pStrategy {
        public long lowSpeed;

        public long getLowSpeed() {
            return lowSpeed;
        }
    }

    /**
     * When H265 renditions are played: from which SDK level, and for each resolution the share of
     * the measured bandwidth (percent) and the least bitrate its rendition must have.
     */
    public static final class H265Strategy {
        public boolean enabled;
        public int minSdk;
        public int percent0p;
        public int minBitrate0p;
        public int percent576p;
        public int minBitrate576p;
        public int percentHigh;
        public int minBitrateHigh;

        public boolean isEnabled() {
            return enabled;
        }

        public int getMinSdk() {
            return minSdk;
        }

        public int getPercent0p() {
            return percent0p;
        }

        public int getMinBitrate0p() {
            return minBitrate0p;
        }

        public int getPercent576p() {
            return percent576p;
        }

        public int getMinBitrate576p() {
            return minBitrate576p;
        }

        public int getPercentHigh() {
            return percentHigh;
        }

        public int getMinBitrateHigh() {
            return minBitrateHigh;
        }
    }

    /**
     * When the 360p rendition replaces the default one: for the listed user groups, when the
     * bitrate exceeds minBitrate and the given percent of the measured bandwidth.
     */
    public static final class Strategy360p {
        public java.util.List<String> groups;
        public int minBitrate;
        public int bandwidthPercent;

        public boolean isEnabledFor(String userGroup) {
            return groups != null && groups.contains(userGroup);
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public int getBandwidthPercent() {
            return bandwidthPercent;
        }
    }

    /** Whether the @-mention guide shows: mode 1 on every other count, mode 2 at most once a day. */
    @ABTestKey(key = "at_guide")
    public static final class AtGuideConfig {
        public boolean enabled;
        public int mode;

        public boolean isEnabled() {
            return enabled;
        }

        public int getMode() {
            return mode;
        }
    }

    // norteria: the video pre-cache settings that app.norteria.VideoCacheManager reads.
    /** "pre_cache_thread": 1 runs pre-caching on a single thread, any other value is the pool size. */
    @ABTestKey(key = "pre_cache_thread")
    public static final class PreCacheThreadConfig {
        public int value = 1;

        public int getValue() {
            return value;
        }
    }

    /** "pre_cache_number2": how many feed items from the current one on are pre-cached. */
    @ABTestKey(key = "pre_cache_number2")
    public static final class PreCacheNumberConfig {
        public int value = 2;

        public int getValue() {
            return value;
        }
    }
    /**
     * "ad_mock_interact": the ranges ("min,max") from which the interaction counts shown on
     * mediation ads are drawn; an empty or malformed range gives 0.
     */
    @ABTestKey(key = "ad_mock_interact")
    public static final class AdMockConfig {
        public String likeCount = "";
        public String commentCount = "";
        public String downloadCount = "";
        public String shareCount = "";

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getShareCount() {
            return shareCount;
        }
    }
    /** Whether the task center (points and rewards) is on for this user. */
    public boolean isTaskCenterEnabled() {
        return getTaskCenterConfig().isEnabled();
    }
}
