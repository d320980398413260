package app.trace.crash;

import app.glide.CrashReporter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

/**
 * Installed as RxJava's error handler by CoroutineErrorSetup. Throwables of the two listed
 * types are only logged through LogRecorder. All others are recorded as exceptions.
 */
public final class RxErrorHandler<T> implements Consumer {
   public static final RxErrorHandler INSTANCE;

   @Override
   public void accept(Object o) {
      AppMethodBeat.i(41841);
      Throwable it = (Throwable) o;
      AppMethodBeat.i(41844);
      if (!(it instanceof io.reactivex.exceptions.UndeliverableException) && !(it instanceof io.reactivex.exceptions.OnErrorNotImplementedException)) {
         CrashReporter.recordException2(it);
         AppMethodBeat.o(41844);
      } else {
         LogRecorder.e(6, "ExceptionHandler", "setRxJavaErrorHandler", it);
         AppMethodBeat.o(41844);
      }

      AppMethodBeat.o(41841);
   }

   static {
      AppMethodBeat.i(41848);
      INSTANCE = new RxErrorHandler<>();
      AppMethodBeat.o(41848);
   }
}
