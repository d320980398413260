/*
 * Runs submitted tasks one at a time on a single background thread, in the order they were
 * submitted.
 */
package com.ot.pubsub.thread;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

/** One background thread for the network checks, in order. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = ShadowExecutors.newSingleThreadExecutor("\u200bcom.ot.pubsub.thread.BackgroundExecutor");

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        // If the executor refuses a task, the error is swallowed and the task never runs.
        try {
            EXECUTOR.execute(runnable);
        } catch (Throwable ignored) {
        }
    }
}
