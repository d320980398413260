/*
 * Zero-argument function that gives a fresh AtomicBoolean set to false. InitManager builds its
 * running flag Lazy from INSTANCE, so no run counts as active until initialize sets it.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunningFlagFactory extends Lambda implements Function0 {
    public static final RunningFlagFactory INSTANCE = new RunningFlagFactory();

    public RunningFlagFactory() {
        super(0);
    }

    public final AtomicBoolean createFlag() {
        return new AtomicBoolean(false);
    }

    @Override
    public Object invoke() {
        return createFlag();
    }
}
