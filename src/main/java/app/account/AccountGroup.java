/*
 * Keeps a group number per group class in a process-wide map. The map is loaded once from the
 * "ABTest" preferences when the class initializes, and written back as a "class=group,..." string.
 * updateGroups reconciles the map with the latest list of group classes. Known classes keep their
 * group, new ones draw a random group from 0 to 9, and dropped classes have their analytics super
 * properties unregistered. The map is saved and swapped in only when something changed.
 * registerProperties then publishes each group under an "ab_" key as a Firebase user property and,
 * when reporting is enabled, as a Sensors super property.
 */
package app.account;

import app.download.task.AppUtils;
import app.analytics.core.FirebaseAnalyticsHolder;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.Prefs;


import com.google.firebase.analytics.FirebaseAnalytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class AccountGroup {
    /**
     * Current group per group class. It is only ever replaced as a whole here, never mutated, so
     * it can hold the immutable empty map that parseGroups returns.
     */
    public static Map<String, Integer> groupMap;
    /**
     * Prefs named "ABTest", built by GroupNameSupplier on the first getPrefs call.
     */
    public static final Lazy lazyPrefs;

    public static final AccountGroup INSTANCE;

    static {
        AppMethodBeat.i(42356);
        INSTANCE = new AccountGroup();
        // Must be set before the next lines run, because readGroupPref goes through getPrefs to
        // lazyPrefs; with the order swapped, lazyPrefs would still be null there.
        lazyPrefs = kotlin.LazyKt.lazy(GroupNameSupplier.INSTANCE);
        AppMethodBeat.i(42290);
        Map<String, Integer> groups = INSTANCE.parseGroups(INSTANCE.readGroupPref());
        AppMethodBeat.o(42290);
        groupMap = groups;
        AppMethodBeat.o(42356);
    }

    // Analytics property name for a group class.
    public final String abKey(String str) {
        AppMethodBeat.i(42320);
        String key = "ab_" + str;
        AppMethodBeat.o(42320);
        return key;
    }

    public final int getGroup(String str) {
        AppMethodBeat.i(42299);
        Intrinsics.checkNotNullParameter(str, "groupClass");
        Integer orDefault = groupMap.get(str);
        // Unknown classes yield -1, outside the 0 to 9 range that updateGroups assigns.
        int intValue = orDefault != null ? orDefault.intValue() : -1;
        AppMethodBeat.o(42299);
        return intValue;
    }

    public final String readGroupPref() {
        AppMethodBeat.i(42280);
        // Null when nothing was saved or when saveGroups removed the key for an empty map;
        // parseGroups turns null into an empty map.
        String string = getPrefs().getString("pref_account_group", null);
        AppMethodBeat.o(42280);
        return string;
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(42277);
        Prefs prefs = (Prefs) lazyPrefs.getValue();
        AppMethodBeat.o(42277);
        return prefs;
    }

    /**
     * Builds the result in a fresh HashMap so groupMap stays untouched until the final swap.
     * Example: groupMap {a=3, b=7} with list [a, c] gives {a=3, c=random} and removed {b}, with
     * assigned true, so the map is saved.
     */
    public final void updateGroups(List<String> groupClassList) {
        AppMethodBeat.i(42303);
        Intrinsics.checkNotNullParameter(groupClassList, "groupClassList");
        try {
            HashMap<String, Integer> map = new HashMap<>();
            Iterator<String> iterator = groupClassList.iterator();
            boolean assigned = false;
            while (iterator.hasNext()) {
                String groupClass = iterator.next();
                Integer group = groupMap.get(groupClass);
                if (group != null) {
                    map.put(groupClass, group.intValue());
                    continue;
                }
                // New group classes get a random group in [0, 10).
                map.put(groupClass, Random.Default.nextInt(0, 10));
                assigned = true;
            }
            // Starts from all old keys and drops those still listed, leaving only the classes no
            // longer present.
            HashSet<String> removed = new HashSet<>(groupMap.keySet());
            Iterator<String> removedIterator = removed.iterator();
            while (removedIterator.hasNext()) {
                if (map.containsKey(removedIterator.next())) {
                    removedIterator.remove();
                }
            }
            unregisterProperties(removed);
            // If nothing was newly assigned and the sizes match, every listed class already
            // existed with its group, so the new map equals groupMap and no write is needed. For
            // example, {a=3, b=7} with list [b, a] stays as it is.
            boolean changed = assigned || map.size() != groupMap.size();
            AppMethodBeat.i(42307);
            if (changed) {
                // Saved before the swap, so if saving throws, the catch below leaves groupMap at
                // its old value.
                saveGroups(map);
                groupMap = map;
            }
            // Runs even when nothing changed, so the current groups are published again on every
            // call.
            registerProperties();
            AppMethodBeat.o(42307);
        } catch (Exception e) {
            // Any exception aborts the update; super properties already unregistered above stay
            // unregistered.
            LogRecorder.e(6, "AccountGroup", "grouping error", e);
        }
        AppMethodBeat.o(42303);
    }

    // Parses "groupClass=group,..." as written by saveGroups; unparsable groups get a random one.
    public final Map<String, Integer> parseGroups(String str) {
        AppMethodBeat.i(42286);
        if (str == null) {
            Map emptyMap = java.util.Collections.emptyMap();
            AppMethodBeat.o(42286);
            return emptyMap;
        }
        // Split with no limit: "a=3,b=x" yields "a=3" and "b=x", which give a=3 and a random group
        // for b.
        List<String> entries = kotlin.text.StringsKt.split(str, new String[]{","}, false, 0);
        int capacity = kotlin.collections.MapsKt.mapCapacity(AppUtils.collectionSizeOrDefault(entries, 10));
        // Initial capacity is never below 16. The LinkedHashMap keeps the stored order, and a
        // repeated class keeps its last value.
        LinkedHashMap<String, Integer> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (String entry : entries) {
            List<String> parts = kotlin.text.StringsKt.split(entry, new char[]{'='}, false, 0);
            String key = parts.get(0);
            String value = parts.get(1);
            Pair<String, Integer> pair;
            try {
                pair = new Pair<>(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                pair = new Pair<>(key, Random.Default.nextInt(0, 10));
            }
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        AppMethodBeat.o(42286);
        return linkedHashMap;
    }

    public final void unregisterProperties(Set<String> set) {
        AppMethodBeat.i(42342);
        boolean empty = true;
        // Null and empty sets both return before any analytics call.
        if (!(set == null || set.isEmpty())) {
            empty = false;
        }
        if (empty) {
            AppMethodBeat.o(42342);
            return;
        }
        HashSet<String> hashSet = new HashSet<>(set.size(), 1.0f);
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            hashSet.add(AccountGroup.INSTANCE.abKey(it.next()));
        }
        SensorsDataWrapper wrapper = SensorsDataWrapper.getInstance();
        AppMethodBeat.i(43065);
        // Only Sensors super properties are removed, and only when reporting is enabled; Firebase
        // user properties are not touched here. An exception stops the loop at that key and is
        // only logged at debug level.
        if (wrapper.reportEnabled && !hashSet.isEmpty()) {
            try {
                for (String key : hashSet) {
                    SensorsDataAPI.sharedInstance().unregisterSuperProperty(key);
                }
            } catch (Exception e) {
                LogRecorder.d(6, "SensorsDataWrapper", "unregisterSuperProperty " + e);
            }
            AppMethodBeat.o(43065);
        } else {
            AppMethodBeat.o(43065);
        }
        AppMethodBeat.o(42342);
    }

    public final void saveGroups(Map<String, Integer> map) {
        AppMethodBeat.i(42294);
        // Each entry is written as key=value plus a comma, and the trailing comma is then dropped.
        // So {a=3, c=5} becomes "a=3,c=5" in the map's iteration order. An empty map removes the
        // key instead, which reads back as null.
        if (!map.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                int intValue = entry.getValue().intValue();
                sb.append(key);
                sb.append("=");
                sb.append(intValue);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            getPrefs().putString("pref_account_group", sb.toString());
        } else {
            getPrefs().remove("pref_account_group");
        }
        AppMethodBeat.o(42294);
    }

    public final void registerProperties() {
        Map<String, Integer> properties;
        AppMethodBeat.i(42336);
        AppMethodBeat.i(42326);
        // Each class is prefixed through abKey, so {exp=4} becomes {ab_exp=4}.
        if (groupMap.isEmpty()) {
            properties = (Map) java.util.Collections.emptyMap();
            AppMethodBeat.o(42326);
        } else {
            HashMap<String, Integer> hashMap = new HashMap<>(groupMap.size(), 1.0f);
            Map<String, Integer> map = groupMap;
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                hashMap.put(INSTANCE.abKey(entry.getKey()), entry.getValue());
            }
            AppMethodBeat.o(42326);
            properties = hashMap;
        }
        SensorsDataWrapper wrapper = SensorsDataWrapper.getInstance();
        AppMethodBeat.i(39246);
        // Sensors registration is skipped when reporting is disabled or there is nothing to send;
        // failures are logged, not thrown.
        if (!wrapper.reportEnabled) {
            AppMethodBeat.o(39246);
        } else if (properties.isEmpty()) {
            AppMethodBeat.o(39246);
        } else {
            try {
                SensorsDataAPI.sharedInstance().registerSuperProperties(new JSONObject(properties));
            } catch (Exception e) {
                LogRecorder.d(6, "SensorsDataWrapper", "registerSuperProperty map " + e);
            }
            AppMethodBeat.o(39246);
        }
        AppMethodBeat.i(24813);
        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics();
        // Firebase user properties are set whatever reportEnabled is, with values as strings such
        // as "4"; an empty map sets nothing.
        for (Map.Entry<String, Integer> entry : properties.entrySet()) {
            analytics.setUserProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AppMethodBeat.o(24813);
        AppMethodBeat.o(42336);
    }
}
