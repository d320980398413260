/*
 * Wraps a task so the running thread first raises its own priority to -4, above the default of 0,
 * and then runs the task.
 */
package app.executor;

import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AsyncUiPriorityRunnable implements Runnable {
   public final Runnable task;

   public AsyncUiPriorityRunnable(Runnable task) {
      this.task = task;
   }

   @Override
   public final void run() {
      AppMethodBeat.i(50468);
      // This applies to the current pool thread and stays set for any later tasks that reuse the
      // same thread.
      Process.setThreadPriority(-4);
      this.task.run();
      AppMethodBeat.o(50468);
   }
}
