/*
 * Supplies each AsyncLayoutManager's view cache: that manager's lazy delegate invokes the shared
 * INSTANCE once, and each call returns a new empty ConcurrentLinkedQueue, so no two managers share
 * a queue.
 */
package com.alnevia.utils.asyncInflate;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheQueueFactory extends Lambda implements Function0 {
    /**
     * Stateless, so one instance serves every manager.
     */
    public static final CacheQueueFactory INSTANCE;

    static {
        AppMethodBeat.i(44148);
        INSTANCE = new CacheQueueFactory();
        AppMethodBeat.o(44148);
    }

    public CacheQueueFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(44139);
        AppMethodBeat.i(44141);
        ConcurrentLinkedQueue concurrentLinkedQueue = new ConcurrentLinkedQueue();
        AppMethodBeat.o(44141);
        AppMethodBeat.o(44139);
        return concurrentLinkedQueue;
    }
}
