package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.cache.DataCache;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Configurations;

/**
 * Stand-in for the mediation SDK's configuration helper: the init configuration cached under
 * "Config" and where it came from (0 server, 1 cache, 2 local default).
 */
public final class ConfigurationHelper {
    private static volatile int source = 1;

    private ConfigurationHelper() {
    }

    public static Configurations getConfigurations() {
        return DataCache.getInstance().getFromMem("Config", Configurations.class);
    }

    public static int getSource() {
        return source;
    }

    public static void setSource(int from) {
        source = from;
    }
}
