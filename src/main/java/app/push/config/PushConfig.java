/*
 * Holds the push display config and the random gating checks built on it. Each setting is a Lazy
 * whose Init lambda reads the one config made by configLazy, so every value is fixed on first
 * read. isBlockEnabled compares a stored per-device bucket with the block percent, and
 * pushEnabled's initializer may reset that bucket. isPushAllowed rolls against one of two rates,
 * depending on how recent a chosen click date is.
 */
package app.push.config;

import kotlin.LazyKt;

import app.push.api.PushDisplayInfo;
import app.push.clickdate.ClickDateManager;
import app.factory2.Factory;
import app.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import miui.common.log.LogRecorder;

public final class PushConfig {

    public static final Lazy configLazy = LazyKt.lazy(ConfigDefaultInit.INSTANCE);


    /**
     * The first evaluation also syncs block_percent in storage and may drop push_block, and
     * isBlockEnabled reads it before it touches the bucket.
     */
    public static final Lazy pushEnabled = LazyKt.lazy(BlockEnabledInit.INSTANCE);

    public static final Lazy blockThreshold = LazyKt.lazy(BlockPercentInit.INSTANCE);

    public static final Lazy enableFlag = LazyKt.lazy(FlagInit.INSTANCE);

    public static final Lazy fallbackLimit = LazyKt.lazy(DayLimitInit.INSTANCE);

    public static final Lazy dayList = LazyKt.lazy(DayListInit.INSTANCE);

    public static final Lazy cappedLimit = LazyKt.lazy(CappedLimitInit.INSTANCE);

    public static final Lazy indexOffset = LazyKt.lazy(IndexOffsetInit.INSTANCE);

    public static final Lazy hourCap = LazyKt.lazy(HourCapInit.INSTANCE);

    public static final Lazy hourList = LazyKt.lazy(HourListInit.INSTANCE);
    public static final PushConfig instance = new PushConfig();

    public final PushDisplayInfo getConfig() {
        return (PushDisplayInfo) configLazy.getValue();
    }

    public static final PushDisplayInfo getConfigValue(
            PushConfig pushConfig) {
        return pushConfig.getConfig();
    }

    /**
     * Must be set before configLazy is first read; otherwise the default PushDisplayInfo is used
     * for good.
     */
    public static Factory<PushDisplayInfo> configCache;

    public static final String formatDate(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timeStamp);
    }

    public static final boolean isBlockCountZero() {
        return instance.getConfig().pushModeType == 0;
    }

    public final List<Integer> getHourList() {
        return (List) hourList.getValue();
    }

    public final List<Integer> getDayList() {
        return (List) dayList.getValue();
    }

    /**
     * Returns the local hour, 0-23, of a millisecond timestamp; a parse failure is logged and
     * gives 0.
     */
    public final int getTimeHour(long timeStamp) {
        String hourStr = new SimpleDateFormat("HH", Locale.US).format(timeStamp);
        int hour = 0;
        try {
            hour = Integer.parseInt(hourStr);
        } catch (NumberFormatException e) {
            LogRecorder.e(6, "PushConfig", "getTimeHour", e);
        }
        return hour;
    }

    /**
     * nextInt(100) gives 0-99, so a rate of 30 passes about 30 times in 100, 0 never passes, and
     * 100 or more always does.
     */
    public final boolean isAboveRandomPercent() {
        return getConfig().creatorExposeRate > Random.Default.nextInt(100);
    }

    public final boolean isBlockEnabled() {
        if (!((Boolean) pushEnabled.getValue()).booleanValue()) {
            return true;
        }

        // A random bucket (0-99) is stored once and compared with the configured block percent.
        boolean blocked; int bucket = ClickDateManager.instance.getStorage().getInt("push_block", -1);
        if(bucket < 0) {
            bucket = Random.Default.nextInt(100);
            ClickDateManager.instance.getStorage().putInt("push_block", bucket);
        }
        // Example: bucket 42 with a percent of 30 gives true, and with a percent of 50 gives
        // false.
        blocked = bucket >= ((Number) blockThreshold.getValue()).intValue();
        return blocked;

    }

    public final boolean isPushAllowed() {
        // With 5 stored dates and an offset of 2, this reads index 3; an index outside the list
        // gives null and the regular rate.
        String lastDate = CollectionsKt.getOrNull(ClickDateManager.instance.getClickDates(),
                ClickDateManager.instance.getClickDates().size() - ((Number)indexOffset.getValue()).intValue());
        boolean allowed = true;
        boolean hasRecent = false;
        if(lastDate != null) {
            int daysSince = DateUtils2.daysBetweenDates(lastDate, DateUtils2.getTodayDate());
            // With a window of 7, a click exactly 7 days back still counts as recent.
            if(daysSince <= ((Number) hourCap.getValue()).intValue()) {
                hasRecent = true;
            }
        }

        // Users with a recent click use the heavy-user rate, others the regular rate.
        allowed = (hasRecent ? (((Number) cappedLimit.getValue()).intValue() > Random.Default.nextInt(100)) :
                (((Number) fallbackLimit.getValue()).intValue() > Random.Default.nextInt(100)));
        return allowed;
    }
}
