/*
 * Builds the AsyncConnect that PreConnectHolder.connectLazy shares; each invoke makes a new one,
 * but under LazyKt.lazy only the first successful call runs and every later getValue returns that
 * object.
 */
package app.preconnect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

import miui.common.network.preconnect.asyncpoll.AsyncConnect;

public final class AsyncConnectFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final AsyncConnectFactory INSTANCE;

   static {
      AppMethodBeat.i(50184);
      INSTANCE = new AsyncConnectFactory();
      AppMethodBeat.o(50184);
   }

   public AsyncConnectFactory() {
      super(0);
   }

   public Object invoke() {
      AppMethodBeat.i(50174);
      AppMethodBeat.i(50178);
      AsyncConnect connect = new AsyncConnect();
      AppMethodBeat.o(50178);
      AppMethodBeat.o(50174);
      return connect;
   }
}
