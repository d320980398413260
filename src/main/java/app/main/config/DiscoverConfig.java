package app.main.config;

import app.abtest2.RemoteConfig;

/**
 * Remote switches of the Discover tab ("discover_config"); without a fetched value the banner is
 * shown.
 */
public final class DiscoverConfig {
    public boolean bannerEnabled = true;

    public static boolean isBannerEnabled() {
        return RemoteConfig.configStore.getConfig("discover_config", DiscoverConfig.class).bannerEnabled;
    }
}
