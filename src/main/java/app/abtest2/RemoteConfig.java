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
        public String color;
        public String textColor;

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
}
