/*
 * Process-wide holder for two lazily built values: the push_unique Prefs store and the queue of
 * stored unique ids. Each value is created by its provider on first access. Getting the ids also
 * creates prefs, because PushIdsProvider reads through getPrefs.
 */
package app.push.report;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Lazy;

public final class PushUniqueCache {
    public static final PushUniqueCache INSTANCE;
    public static final Lazy prefs;
    public static final Lazy uniqueIds;

    static {
        AppMethodBeat.i(47958);
        INSTANCE = new PushUniqueCache();
        // LazyKt.lazy without a mode uses synchronized initialization, so each provider runs at
        // most once even when several threads race.
        prefs = LazyKt.lazy(PushPrefsProvider.INSTANCE);
        uniqueIds = LazyKt.lazy(PushIdsProvider.INSTANCE);
        AppMethodBeat.o(47958);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(47920);
        Prefs prefs2 = (Prefs) prefs.getValue();
        AppMethodBeat.o(47920);
        return prefs2;
    }

    public final ConcurrentLinkedQueue<String> getUniqueIds() {
        AppMethodBeat.i(47926);
        // The queue is a ConcurrentLinkedQueue that the provider filled from prefs; callers share
        // this one instance.
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = (ConcurrentLinkedQueue) uniqueIds.getValue();
        AppMethodBeat.o(47926);
        return concurrentLinkedQueue;
    }

    public static PushUniqueCache getInstance() {
        return INSTANCE;
    }
}
