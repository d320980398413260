/*
 * Supplies the computation scheduler to the lazy holder in AppExecutors by returning RxJava's
 * standard computation scheduler.
 */
package app.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComputationSchedulerFactory extends Lambda<Scheduler> implements Function0<Scheduler> {
   public static final ComputationSchedulerFactory INSTANCE;

   static {
      AppMethodBeat.i(50466);
      INSTANCE = new ComputationSchedulerFactory();
      AppMethodBeat.o(50466);
   }

   public ComputationSchedulerFactory() {
      super(0);
   }

   @Override
   public final Scheduler invoke() {
      AppMethodBeat.i(50457);
      AppMethodBeat.i(50460);
      // Schedulers.computation returns RxJava's shared scheduler, which is sized to the CPU count,
      // so repeated calls give the same scheduler.
      Scheduler scheduler = Schedulers.computation();
      AppMethodBeat.o(50460);
      AppMethodBeat.o(50457);
      return scheduler;
   }
}
