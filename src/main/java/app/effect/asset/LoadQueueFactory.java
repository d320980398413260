/*
 * Kotlin Function0 that builds a new, empty ConcurrentLinkedQueue on each invoke. Because each
 * AssetLoadController wraps INSTANCE in its own lazy, every controller gets a separate queue,
 * created on its first getPendingQueue call.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadQueueFactory extends Lambda<ConcurrentLinkedQueue> implements Function0<ConcurrentLinkedQueue> {
    public static final LoadQueueFactory INSTANCE;

    @Override
    public ConcurrentLinkedQueue invoke() {
        AppMethodBeat.i(36057);
        AppMethodBeat.i(36059);
        // Raw type; getPendingQueue casts it to a queue of LoadInfo.
        ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
        AppMethodBeat.o(36059);
        AppMethodBeat.o(36057);
        return queue;
    }

    static {
        AppMethodBeat.i(36067);
        INSTANCE = new LoadQueueFactory();
        AppMethodBeat.o(36067);
    }

    public LoadQueueFactory() {
        super(0);
    }
}
