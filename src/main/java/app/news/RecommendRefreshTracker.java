/*
 * Counts how many times the recommend feed is refreshed per language and channel within a day.
 * Each pair has a count and a last refresh time. Both are cached in two in-memory maps and also
 * persisted through KvPrefs under prefixed keys, so they survive restarts. The maps are checked
 * first, and KvPrefs is read only on a miss.
 */
package app.news;

import android.text.format.DateUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendRefreshTracker {
    public static final RecommendRefreshTracker INSTANCE;
    public static final String lastRefreshCountPrefix;
    public static final String lastRefreshTimePrefix;
    public static final HashMap<String, Integer> sLastRefreshCountMap;
    public static final HashMap<String, Long> sLastRefreshTimeMap;

    static {
        AppMethodBeat.i(39594);
        INSTANCE = new RecommendRefreshTracker();
        lastRefreshCountPrefix = "recommend_last_refresh_count_";
        lastRefreshTimePrefix = "recommend_last_refresh_time_";
        sLastRefreshCountMap = new HashMap<>();
        sLastRefreshTimeMap = new HashMap<>();
        AppMethodBeat.o(39594);
    }

    public final int nextRefreshCount(String language, String channel) {
        AppMethodBeat.i(39575);
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Example: language "en" and channel "home" give the key "en:home", stored as
        // recommend_last_refresh_count_en:home and recommend_last_refresh_time_en:home.
        String key = language + ":" + channel;
        HashMap<String, Integer> hashMap = sLastRefreshCountMap;
        Integer num = hashMap.get(key);
        if (num == null) {
            int i = KvPrefs.getInt(TraceHelper.newStringBuilderTraced(39582).append(lastRefreshCountPrefix).append(key).toString(), 0);
            AppMethodBeat.o(39582);
            num = Integer.valueOf(i);
        }
        Intrinsics.checkNotNullExpressionValue(num, "sLastRefreshCountMap[key\u2026 getLastRefreshCount(key)");
        int intValue = num.intValue();
        HashMap<String, Long> hashMap2 = sLastRefreshTimeMap;
        Long lastRefreshTime = hashMap2.get(key);
        // With nothing stored, the time is 0, which is not today, so a first call returns 1.
        if (lastRefreshTime == null) {
            long storedTime = KvPrefs.getLong(TraceHelper.newStringBuilderTraced(39588).append(lastRefreshTimePrefix).append(key).toString(), 0L);
            AppMethodBeat.o(39588);
            lastRefreshTime = Long.valueOf(storedTime);
        }
        Intrinsics.checkNotNullExpressionValue(lastRefreshTime, "sLastRefreshTimeMap[key]\u2026: getLastRefreshTime(key)");
        long longValue = lastRefreshTime.longValue();
        // The count restarts at 1 each day and stops growing at 100
        int refreshCount = 1;
        // Example: a stored count of 3 from a refresh earlier today returns 4. A count of 100
        // returns 1, as does any count whose last refresh was not today.
        if (DateUtils.isToday(longValue) && intValue < 100) {
            refreshCount = 1 + intValue;
        }
        // The time is rewritten on every call, so "today" is checked against the previous refresh,
        // not the first refresh of the day.
        long currentTimeMillis = System.currentTimeMillis();
        hashMap2.put(key, Long.valueOf(currentTimeMillis));
        AppMethodBeat.i(39584);
        KvPrefs.putLong(lastRefreshTimePrefix + key, currentTimeMillis);
        AppMethodBeat.o(39584);
        hashMap.put(key, Integer.valueOf(refreshCount));
        KvPrefs.putInt(TraceHelper.newStringBuilderTraced(39579).append(lastRefreshCountPrefix).append(key).toString(), refreshCount);
        AppMethodBeat.o(39579);
        AppMethodBeat.o(39575);
        return refreshCount;
    }
}
