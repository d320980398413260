/*
 * A lazy initializer that returns the enable_265 switch of the shared H.265 retry config as a
 * Boolean and logs it. PlayerStrategy.enable265Decoder evaluates it once.
 */
package app.player.strategy;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class Enable265Provider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final Enable265Provider INSTANCE;

    static {
        AppMethodBeat.i(59781);
        INSTANCE = new Enable265Provider();
        AppMethodBeat.o(59781);
    }

    public Enable265Provider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(59770);
        AppMethodBeat.i(59774);
        // Reads through the same strategyCache as DecoderRetryProvider.
        boolean newBool = PlayerStrategy.getConfig(PlayerStrategy.INSTANCE).getEnable265();
        LogRecorder.d(3, "PlayerStrategy",
                TraceHelper.concatBool("enable265Decoder:", newBool));
        AppMethodBeat.o(59774);
        Boolean result = newBool;
        AppMethodBeat.o(59770);
        return result;
    }
}
