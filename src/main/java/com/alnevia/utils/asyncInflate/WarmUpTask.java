package com.alnevia.utils.asyncInflate;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Single shared instance, submitted by Companion.warmUp to the IO executor.
 */
public final class WarmUpTask implements Runnable {
    public static final WarmUpTask INSTANCE;

    static {
        AppMethodBeat.i(44132);
        INSTANCE = new WarmUpTask();
        AppMethodBeat.o(44132);
    }

    // Does nothing; submitting it only gets the executor started.
    @Override
    public final void run() {
    }
}
