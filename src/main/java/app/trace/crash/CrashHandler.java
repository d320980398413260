/*
 * Decides what happens to a thread's uncaught throwable. An OutOfMemoryError first sends the
 * buffered RecordBuffer lines to CrashReporter.logMessage. A TimeoutException on the
 * FinalizerWatchdogDaemon thread, or any throwable whose message contains "Bad notification posted
 * from", is recorded with CrashReporter.recordException2, followed by a one-second pause and a
 * process kill. Everything else goes to the earlier default handler, or kills the process when
 * there was none, unless it came from a non-main thread and a filter from the lazily built list
 * claims it, in which case nothing more is done. Companion.killProcess ends the process with
 * Process.killProcess and then System.exit.
 */
package app.trace.crash;

import android.content.Context;
import android.os.Looper;


import app.glide.CrashReporter;
import app.glide.RecordBuffer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public static CrashHandler instance;
   public static final Companion Companion;
   public final Context context;
   public final Thread.UncaughtExceptionHandler defaultHandler;
   /**
    * Built by HandlerListProvider on first use, so filters are created only when a throwable
    * reaches the non-main-thread check.
    */
   public final Lazy handlers$delegate;

   static {
      AppMethodBeat.i(41843);
      Companion = new Companion(null);
      AppMethodBeat.o(41843);
   }

   public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler, DefaultConstructorMarker marker) {
      AppMethodBeat.i(41839);
      this.context = context;
      this.defaultHandler = defaultHandler;
      this.handlers$delegate = kotlin.LazyKt.lazy(new HandlerListProvider(this));
      AppMethodBeat.o(41839);
   }

   @Override
   public void uncaughtException(Thread t, Throwable e) {
      AppMethodBeat.i(41836);
      Intrinsics.checkNotNullParameter(t, "t");
      Intrinsics.checkNotNullParameter(e, "e");
      if (e instanceof OutOfMemoryError) {
         Objects.requireNonNull(RecordBuffer.INSTANCE);
         // Recent records are reported to help explain the out-of-memory crash.
         String info = CollectionsKt.joinToString(RecordBuffer.records, "\n", "", "", -1, "...", RecordTransform.INSTANCE);
         // An empty buffer joins to an empty string, which becomes null so nothing is logged.
         if (!(info.length() > 0)) {
            info = null;
         }

         if (info != null) {
            CrashReporter.logMessage(info);
         }
      }

      // Entered unless both conditions hold: a TimeoutException on the thread named
      // FinalizerWatchdogDaemon skips to the recording step below, while the same exception on any
      // other thread comes in here.
      if (!Intrinsics.areEqual(t.getName(), "FinalizerWatchdogDaemon") || !(e instanceof TimeoutException)) {
         boolean badNotification = false;
         if (e.getMessage() != null) {
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            badNotification = StringsKt.contains(message, "Bad notification posted from", false);
         }

         if (!badNotification) {
            Looper mainLooper = Looper.getMainLooper();
            Intrinsics.checkNotNullExpressionValue(mainLooper, "Looper.getMainLooper()");
            // Exceptions off the main thread may be swallowed by a filter.
            boolean ignored = false;
            if (!Intrinsics.areEqual(mainLooper.getThread(), t)) {
               AppMethodBeat.i(41829);
               List handlers = (List) this.handlers$delegate.getValue();
               AppMethodBeat.o(41829);
               // An empty filter list leaves ignored false; the first filter answering true ends
               // the loop.
               if (!(handlers instanceof Collection) || !handlers.isEmpty()) {
                  Iterator iterator = handlers.iterator();
                  while (iterator.hasNext()) {
                     if (((ExceptionFilter) iterator.next()).shouldIgnore(e)) {
                        ignored = true;
                        break;
                     }
                  }
               }
            }

            if (!ignored) {
               Thread.UncaughtExceptionHandler handler = this.defaultHandler;
               if (handler != null) {
                  handler.uncaughtException(t, e);
               } else {
                  // With no earlier default handler there is nothing to delegate to, so the
                  // process is ended directly.
                  Companion.killProcess(Companion);
               }
            }

            AppMethodBeat.o(41836);
            return;
         }
      }

      // Watchdog timeouts and bad notifications are recorded, then the process is killed.
      CrashReporter.recordException2(e);

      // A failed or interrupted sleep is swallowed, so the kill below still runs.
      try {
         Thread.sleep(1000L);
      } catch (Throwable sleepError) {
         kotlin.ResultKt.createFailure(sleepError);
      }

      Companion.killProcess(Companion);
      AppMethodBeat.o(41836);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      public static final void killProcess(Companion companion) {
         AppMethodBeat.i(41831);
         Objects.requireNonNull(companion);
         AppMethodBeat.i(41824);

         // If System.exit ever returns, the RuntimeException is thrown and caught by this same
         // block, so killProcess returns normally; any failure from the kill calls is swallowed
         // the same way.
         try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            RuntimeException exception = new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            AppMethodBeat.o(41824);
            throw exception;
         } catch (Throwable ignored) {
            AppMethodBeat.o(41824);
            AppMethodBeat.o(41831);
            return;
         }
      }
   }
}
