/*
 * Zero-argument function that returns a new AtomicBoolean starting at false. InitManager builds
 * its inited flag Lazy from INSTANCE, and invoke forwards to createFlag.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InitFlagFactory extends Lambda implements Function0 {
    public static final InitFlagFactory INSTANCE = new InitFlagFactory();

    public InitFlagFactory() {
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
