/*
 * A Kotlin lazy initializer that reads the decoder_init A/B test config, logs its enable flag, and
 * returns that flag as a Boolean. PlayerStrategy wraps it in a lazy, so the lookup runs once.
 */
package app.player.strategy;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class DecoderFallbackProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DecoderFallbackProvider INSTANCE;

    static {
        AppMethodBeat.i(59784);
        INSTANCE = new DecoderFallbackProvider();
        AppMethodBeat.o(59784);
    }

    public DecoderFallbackProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(59771);
        AppMethodBeat.i(59778);
        // A new AbTestLazy is built on each call, keyed by the first of PlayerStrategy's property
        // references.
        boolean newBool = (new AbTestLazy<>(true, DecoderInitConfig.class)).getValue(PlayerStrategy.properties[0]).getEnable();
        LogRecorder.d(3, "PlayerStrategy",
                TraceHelper.concatBool("enableDecoderFallback:", newBool));
        AppMethodBeat.o(59778);
        Boolean result = newBool;
        AppMethodBeat.o(59771);
        return result;
    }
}
