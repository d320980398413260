/*
 * Schedules work on the Android main thread through a single Handler bound to the main Looper.
 * post and postTask queue a task right away, postDelayed queues it after a delay, and postIdle
 * runs a task once, the next time the main queue goes idle. Kotlin functions are wrapped in
 * RunnableAdapter, and idle tasks in IdleHandlerAdapter.
 */
package app.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThread {
   public static final MainThread INSTANCE;
   public static final Handler handler;

   static {
      AppMethodBeat.i(50456);
      INSTANCE = new MainThread();
      // Because it is bound to the main Looper, posted tasks run on the main thread whichever
      // thread posts them.
      handler = new Handler(Looper.getMainLooper());
      AppMethodBeat.o(50456);
   }

   public static final void post(final Runnable task) {
      AppMethodBeat.i(50441);
      handler.post(task);
      AppMethodBeat.o(50441);
   }

   public static final void postIdle(final Function0<Unit> task) {
      AppMethodBeat.i(50451);
      final Function0<Boolean> idleTask = new Function0<Boolean>() {
         @Override
         public final Boolean invoke() {
            AppMethodBeat.i(50442);
            AppMethodBeat.i(50445);
            task.invoke();
            AppMethodBeat.o(50445);
            // Returning false makes the idle handler run once and then be removed from the queue.
            Boolean result = false;
            AppMethodBeat.o(50442);
            return result;
         }
      };
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Looper mainLooper = Looper.getMainLooper();
         // On API 23 and above, getQueue exposes the main queue directly, so the handler can be
         // registered from any thread.
         mainLooper.getQueue().addIdleHandler(new IdleHandlerAdapter(idleTask));
      } else {
         // Looper.getQueue() needs API 23, so register from the main thread itself
         INSTANCE.postTask(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
               AppMethodBeat.i(50448);
               AppMethodBeat.i(50452);
               Looper.myQueue().addIdleHandler(new IdleHandlerAdapter(idleTask));
               AppMethodBeat.o(50452);
               Unit unit = Unit.INSTANCE;
               AppMethodBeat.o(50448);
               return unit;
            }
         });
      }

      AppMethodBeat.o(50451);
   }

   public final void postDelayed(long delayMillis, final Function0<Unit> task) {
      AppMethodBeat.i(50447);
      // The task runs on the main thread once delayMillis milliseconds have passed, counted from
      // this call.
      handler.postDelayed(new RunnableAdapter(task), delayMillis);
      AppMethodBeat.o(50447);
   }

   public final void postTask(final Function0<Unit> task) {
      AppMethodBeat.i(50444);
      handler.post(new RunnableAdapter(task));
      AppMethodBeat.o(50444);
   }
}
