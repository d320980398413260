/*
 * A lazy initializer that returns the enable_retry switch of the shared H.265 retry config as a
 * Boolean and logs it. PlayerStrategy.decoderRetryEnabled evaluates it once.
 */
package app.player.strategy;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class DecoderRetryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final DecoderRetryProvider INSTANCE;

   static {
      AppMethodBeat.i(59786);
      INSTANCE = new DecoderRetryProvider();
      AppMethodBeat.o(59786);
   }

   public DecoderRetryProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      AppMethodBeat.i(59775);
      AppMethodBeat.i(59779);
      // getConfig only requires a non-null PlayerStrategy; the value itself comes from the shared
      // strategyCache.
      boolean newBool = PlayerStrategy.getConfig(PlayerStrategy.INSTANCE).getEnableRetry();
      LogRecorder.d(3, "PlayerStrategy",
              TraceHelper.concatBool("enableDecoderRetry:", newBool));
      AppMethodBeat.o(59779);
      Boolean result = newBool;
      AppMethodBeat.o(59775);
      return result;
   }
}
