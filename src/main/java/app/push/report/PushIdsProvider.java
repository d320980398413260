/*
 * Lazily loads the stored unique ids for PushUniqueCache: it reads the "ids" string from the
 * cache's prefs and splits it on commas into a thread-safe queue. Calling it first resolves the
 * cache's prefs lazy value, so that initializer runs first.
 */
package app.push.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PushIdsProvider extends Lambda implements Function0 {
    public static final PushIdsProvider INSTANCE;

    static {
        AppMethodBeat.i(47922);
        INSTANCE = new PushIdsProvider();
        AppMethodBeat.o(47922);
    }

    public PushIdsProvider() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    // Restores the stored ids, kept as one comma-separated string.
    @Override
    public Object invoke() {
        AppMethodBeat.i(47915);
        AppMethodBeat.i(47917);
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        PushUniqueCache cache = PushUniqueCache.INSTANCE;
        AppMethodBeat.i(47959);
        Prefs prefs = cache.getPrefs();
        AppMethodBeat.o(47959);
        // A null value means nothing has been saved yet, and the queue stays empty.
        String string = prefs.getString("ids", null);
        if (string != null) {
            // The split is case-sensitive and has no limit, so "a,,b" gives "a", "", "b" and an
            // empty stored string gives one empty id.
            concurrentLinkedQueue.addAll(StringsKt.split(string, new char[]{','}, false, 0));
        }
        AppMethodBeat.o(47917);
        AppMethodBeat.o(47915);
        return concurrentLinkedQueue;
    }
}
