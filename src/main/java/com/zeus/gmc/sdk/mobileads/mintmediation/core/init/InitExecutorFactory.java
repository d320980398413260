/*
 * Zero-argument function that builds the init executor. InitManager passes INSTANCE when it sets
 * up its initExecutor Lazy, and invoke simply forwards to createExecutor.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import com.didiglobal.booster.instrument.ShadowExecutors;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InitExecutorFactory extends Lambda implements Function0 {
    public static final InitExecutorFactory INSTANCE = new InitExecutorFactory();

    public InitExecutorFactory() {
        super(0);
    }

    public final ScheduledExecutorService createExecutor() {
        // A named single-thread scheduled executor, so queued init tasks and delayed retries run
        // one after another.
        return ShadowExecutors.newOptimizedSingleThreadScheduledExecutor("\u200bcom.zeus.gmc.sdk.mobileads.mintmediation.core.init.a$e");
    }

    @Override
    public Object invoke() {
        return createExecutor();
    }
}
