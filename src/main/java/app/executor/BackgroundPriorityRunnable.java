/*
 * Wraps a task so the running thread first lowers its own priority to 10, below the default of 0,
 * and then runs the task.
 */
package app.executor;

import android.os.Process;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BackgroundPriorityRunnable implements Runnable {
   public final Runnable task;

   public BackgroundPriorityRunnable(Runnable task) {
      this.task = task;
   }

   @Override
   public final void run() {
      AppMethodBeat.i(50471);
      // This stays in effect on the reused pool thread after the task ends.
      Process.setThreadPriority(10);
      this.task.run();
      AppMethodBeat.o(50471);
   }
}
