/*
 * Shared static thread pool for background tasks. It is sized to the processor count plus one,
 * uses an unbounded queue, and lets idle threads exit.
 */
package com.ot.pubsub.util;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    /**
     * For example, 8 processors give 9 threads.
     */
    private static int poolSize = Runtime.getRuntime().availableProcessors() + 1;

    /**
     * Core and maximum size are equal and the queue is unbounded, so extra tasks wait in the queue
     * instead of adding threads.
     */
    private static ThreadPoolExecutor executor = new ShadowThreadPoolExecutor(poolSize, poolSize, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            "\u200bcom.ot.pubsub.util.e", false);

    static {
        AppMethodBeat.i(15637);
        // Lets even core threads end after 10 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        AppMethodBeat.o(15637);
    }

    /** The pool is made when the class loads: init loads it before the first task. */
    public static void init() {
    }

    /**
     * 执行任务
     *
     * @param runnable 任务
     */
    public static void execute(Runnable runnable) {
        AppMethodBeat.i(15634);
        try {
            // Any Throwable from submission, such as a rejection, is discarded, and the task then
            // never runs.
            executor.execute(runnable);
        } catch (Throwable e) {
        }
        AppMethodBeat.o(15634);
    }
}
