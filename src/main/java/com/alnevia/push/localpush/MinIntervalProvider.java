/*
 * Supplies, as a lazy initializer, LocalPushReceiver's minimum gap in milliseconds between
 * accepted unlock or charge triggers. It returns the configured min interval times 1000, boxed as
 * a Long.
 */
package com.alnevia.push.localpush;

import com.tencent.matrix.trace.core.AppMethodBeat;

import push.local.LocalPushUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MinIntervalProvider extends Lambda implements Function0 {
    public static final MinIntervalProvider INSTANCE;

    static {
        AppMethodBeat.i(47979);
        INSTANCE = new MinIntervalProvider();
        AppMethodBeat.o(47979);
    }

    public MinIntervalProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(47967);
        AppMethodBeat.i(47972);
        // Example: a min interval of 60 yields 60000, so a second trigger less than a minute of
        // elapsed time later is ignored.
        long minIntervalSeconds = LocalPushUtil.INSTANCE.getConfig().getMinInterval() * 1000L;
        AppMethodBeat.o(47972);
        Long valueOf = minIntervalSeconds;
        AppMethodBeat.o(47967);
        return valueOf;
    }
}
