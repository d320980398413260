/*
 * Holds force-open A/B settings stored in the "ab_force" preferences. ForceOpenDataLoader builds
 * the map on the first getForceOpenData call by parsing the JSON saved under "force_open_data"
 * into a ConcurrentHashMap. Every later call returns that same instance, so all callers share one
 * map that they can change concurrently.
 */
package app.abtest;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import app.content.JsonUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ABTestManager {
    public static final ABTestManager INSTANCE;
    public static final Prefs forceHelper;
    public static final Lazy forceOpenDataLazy;

    static {
        AppMethodBeat.i(45155);
        INSTANCE = new ABTestManager();
        forceHelper = new Prefs("ab_force");
        // Kotlin's single-argument lazy is synchronized, so concurrent first calls wait for one
        // load instead of each running the loader.
        forceOpenDataLazy = LazyKt.lazy(ForceOpenDataLoader.INSTANCE);
        AppMethodBeat.o(45155);
    }

    public final ConcurrentHashMap<String, String> getForceOpenData() {
        AppMethodBeat.i(45140);
        // Returns the lazily built map. Reading the preference and parsing JSON happen only on the
        // first call.
        ConcurrentHashMap<String, String> value = (ConcurrentHashMap<String, String>) forceOpenDataLazy.getValue();
        AppMethodBeat.o(45140);
        return value;
    }

    public static final class ForceOpenDataLoader extends Lambda implements Function0 {
        public static final ForceOpenDataLoader INSTANCE;

        static {
            AppMethodBeat.i(45276);
            INSTANCE = new ForceOpenDataLoader();
            AppMethodBeat.o(45276);
        }

        public ForceOpenDataLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(45265);
            AppMethodBeat.i(45269);
            ConcurrentHashMap<String, String> concurrentHashMap = new ConcurrentHashMap<>();
            Prefs helper = ABTestManager.forceHelper;
            AppMethodBeat.i(45147);
            String string = ABTestManager.forceHelper.getString("force_open_data", "");
            Intrinsics.checkNotNullExpressionValue(string, "mHelper.getString(KEY_FORCE_OPEN_DATA, \"\")");
            AppMethodBeat.o(45147);
            Map<String, String> fromJsonMap = JsonUtils2.fromJsonMap(string, String.class);
            // When parsing yields null the result is an empty map, so getForceOpenData never
            // returns null.
            if (fromJsonMap != null) {
                concurrentHashMap.putAll(fromJsonMap);
            }
            AppMethodBeat.o(45269);
            AppMethodBeat.o(45265);
            return concurrentHashMap;
        }
    }
}
