/*
 * Routes errors from coroutines and RxJava to the app's own handlers: install stores a
 * CoroutineExceptionLogger, built with the CoroutineExceptionHandler key, as CoroutineProvider's
 * static handler override, then registers RxErrorHandler as RxJava's global error handler.
 */
package app.trace.crash;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.main.CoroutineExceptionLogger;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.coroutine.CoroutineProvider;

public final class CoroutineErrorSetup {
   public static final CoroutineErrorSetup INSTANCE;

   public final void install() {
      AppMethodBeat.i(41849);
      CoroutineProvider provider = CoroutineProvider.instance;
      CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
      CoroutineExceptionLogger logger = new CoroutineExceptionLogger(key);
      // Throws NullPointerException if CoroutineProvider.instance is not yet set, before the
      // override is written.
      Objects.requireNonNull(provider);
      AppMethodBeat.i(49441);
      Intrinsics.checkNotNullParameter(logger, "handler");
      CoroutineProvider.exceptionHandlerOverride = logger;
      AppMethodBeat.o(49441);
      AppMethodBeat.i(41852);
      io.reactivex.plugins.RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE);
      AppMethodBeat.o(41852);
      AppMethodBeat.o(41849);
   }

   static {
      AppMethodBeat.i(41860);
      INSTANCE = new CoroutineErrorSetup();
      AppMethodBeat.o(41860);
   }
}
