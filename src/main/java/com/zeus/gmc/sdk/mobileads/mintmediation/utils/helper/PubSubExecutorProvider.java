/*
 * Supplies the executor that PubSubHelper queues every publish on, as a no-argument Kotlin
 * function for a lazy delegate. invoke forwards to createExecutor, which makes a new executor on
 * every call, so the lazy wrapper is what keeps it to one.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.helper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PubSubExecutorProvider extends Lambda implements Function0  {
    public static final PubSubExecutorProvider INSTANCE;

    static {
        AppMethodBeat.i(65237);
        INSTANCE = new PubSubExecutorProvider();
        AppMethodBeat.o(65237);
    }

    public PubSubExecutorProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(65242);
        ExecutorService service = createExecutor();
        AppMethodBeat.o(65242);
        return service;
    }

    public final ExecutorService createExecutor() {
        AppMethodBeat.i(65240);
        // With a single worker thread, queued publishes run one at a time in submit order. The
        // string names the thread through ShadowExecutors.
        ExecutorService service = ShadowExecutors.newSingleThreadExecutor("\u200bcom.zeus.gmc.sdk.mobileads.mintmediation.utils.helper.PubSubHelper$pubSubExecutor$2");
        AppMethodBeat.o(65240);
        return service;
    }
}
