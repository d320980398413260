/*
 * Adapts a Kotlin function to MessageQueue.IdleHandler. The Boolean the function returns decides
 * whether the handler stays registered for the next idle.
 */
package app.executor;

import android.os.MessageQueue;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;

public final class IdleHandlerAdapter implements MessageQueue.IdleHandler {
   public final Function0<Boolean> task;

   public IdleHandlerAdapter(Function0<Boolean> task) {
      this.task = task;
   }

   @Override
   public final boolean queueIdle() {
      AppMethodBeat.i(50474);
      // true keeps this handler for the next idle period, and false removes it after this run.
      boolean keep = this.task.invoke();
      AppMethodBeat.o(50474);
      return keep;
   }
}
