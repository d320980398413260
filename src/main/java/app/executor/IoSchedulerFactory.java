/*
 * Supplies the I/O scheduler to the lazy holder in AppExecutors by returning RxJava's standard io
 * scheduler.
 */
package app.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IoSchedulerFactory extends Lambda<Scheduler> implements Function0<Scheduler> {
   public static final IoSchedulerFactory INSTANCE;

   static {
      AppMethodBeat.i(50482);
      INSTANCE = new IoSchedulerFactory();
      AppMethodBeat.o(50482);
   }

   public IoSchedulerFactory() {
      super(0);
   }

   @Override
   public final Scheduler invoke() {
      AppMethodBeat.i(50473);
      AppMethodBeat.i(50477);
      // Schedulers.io is RxJava's shared, growing thread pool meant for blocking work.
      Scheduler scheduler = Schedulers.io();
      AppMethodBeat.o(50477);
      AppMethodBeat.o(50473);
      return scheduler;
   }
}
