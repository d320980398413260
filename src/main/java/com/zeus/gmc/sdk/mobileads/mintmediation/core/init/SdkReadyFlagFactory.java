/*
 * Zero-argument function that gives a fresh AtomicBoolean set to false. InitManager builds its
 * SDK-ready flag Lazy from INSTANCE, so the SDK is not ready until notifyInitSuccess sets it.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkReadyFlagFactory extends Lambda implements Function0 {
    public static final SdkReadyFlagFactory INSTANCE = new SdkReadyFlagFactory();

    public SdkReadyFlagFactory() {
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
