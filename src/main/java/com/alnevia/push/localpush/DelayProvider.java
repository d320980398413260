/*
 * Supplies, as a lazy initializer, the delay in milliseconds before LocalPushReceiver's follow-up
 * "screen" push. It returns the configured screen-on interval times 1000, boxed as a Long.
 */
package com.alnevia.push.localpush;

import com.tencent.matrix.trace.core.AppMethodBeat;

import push.local.LocalPushUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayProvider extends Lambda implements Function0 {
    public static final DelayProvider INSTANCE;

    static {
        AppMethodBeat.i(47978);
        INSTANCE = new DelayProvider();
        AppMethodBeat.o(47978);
    }

    public DelayProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(47969);
        AppMethodBeat.i(47971);
        // The config value is scaled by 1000, so an interval of 30 gives 30000 ms. A result of 0
        // or less makes the receiver neither schedule nor cancel the screen push.
        long delaySeconds = LocalPushUtil.INSTANCE.getConfig().getScreenOnInterval() * 1000L;
        AppMethodBeat.o(47971);
        Long valueOf = delaySeconds;
        AppMethodBeat.o(47969);
        return valueOf;
    }
}
