/*
 * Zero-argument function that gives a fresh AtomicBoolean set to false. InitManager builds its
 * success flag Lazy from INSTANCE, so isSuccess stays false until a config request gets HTTP 200.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core.init;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessFlagFactory extends Lambda implements Function0 {
    public static final SuccessFlagFactory INSTANCE = new SuccessFlagFactory();

    public SuccessFlagFactory() {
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
