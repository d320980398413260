/*
 * Lets a Kotlin no-argument function be passed wherever a Runnable is needed. It calls the
 * function once per run and discards its Unit result.
 */
package app.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunnableAdapter implements Runnable {
   public final Function0<Unit> task;

   public RunnableAdapter(Function0<Unit> task) {
      this.task = task;
   }

   @Override
   public final void run() {
      AppMethodBeat.i(50454);
      this.task.invoke();
      AppMethodBeat.o(50454);
   }
}
