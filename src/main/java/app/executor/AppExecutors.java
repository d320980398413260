package app.executor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

/**
 * Process-wide executors and schedulers. Each is built by its factory and cached in a Lazy
 * delegate.
 */
public final class AppExecutors {
   public static final AppExecutors INSTANCE;
   public static final Lazy ioScheduler$delegate;
   public static final Lazy computationScheduler$delegate;
   public static final Lazy backgroundExecutor$delegate;
   public static final Lazy asyncUiExecutor$delegate;

   static {
      AppMethodBeat.i(50467);
      INSTANCE = new AppExecutors();
      // The factories are only passed in here; each getter reads its delegate's value.
      ioScheduler$delegate = AppCompatDelegateImpl.h.j0(IoSchedulerFactory.INSTANCE);
      computationScheduler$delegate = AppCompatDelegateImpl.h.j0(ComputationSchedulerFactory.INSTANCE);
      backgroundExecutor$delegate = AppCompatDelegateImpl.h.j0(BackgroundExecutorFactory.INSTANCE);
      asyncUiExecutor$delegate = AppCompatDelegateImpl.h.j0(AsyncUiExecutorFactory.INSTANCE);
      AppMethodBeat.o(50467);
   }

   public static final ExecutorService getBackgroundExecutor() {
      AppMethodBeat.i(50455);
      ExecutorService executor = (ExecutorService)backgroundExecutor$delegate.getValue();
      AppMethodBeat.o(50455);
      return executor;
   }

   public static final Scheduler getIoScheduler() {
      AppMethodBeat.i(50446);
      Scheduler scheduler = (Scheduler)ioScheduler$delegate.getValue();
      AppMethodBeat.o(50446);
      return scheduler;
   }

   /**
    * Threads for the async UI pool run each task at priority -4 through AsyncUiPriorityRunnable.
    */
   public static final class AsyncUiThreadFactory implements ThreadFactory {
      @Override
      public Thread newThread(Runnable runnable) {
         AppMethodBeat.i(50478);
         Thread thread = new f.k.a.a.d(new AsyncUiPriorityRunnable(runnable), "\u200bmiui.common.threadpool.AppExecutors$AsyncUiThreadFactory");
         // Every thread from this factory gets the same base name, unlike the numbered background
         // threads.
         thread.setName(f.k.a.a.d.a("AsyncUiThread", "\u200bmiui.common.threadpool.AppExecutors$AsyncUiThreadFactory"));
         AppMethodBeat.o(50478);
         return thread;
      }
   }

   public static final class BackgroundThreadFactory implements ThreadFactory {
      public final AtomicInteger counter;

      public BackgroundThreadFactory() {
         AppMethodBeat.i(50469);
         // Starts at 1, but incrementAndGet runs before use, so the first thread is numbered 2.
         this.counter = new AtomicInteger(1);
         AppMethodBeat.o(50469);
      }

      @Override
      public Thread newThread(Runnable runnable) {
         AppMethodBeat.i(50465);
         // The task is wrapped so its thread drops to priority 10 before it runs.
         Thread thread = new f.k.a.a.d(new BackgroundPriorityRunnable(runnable), "\u200bmiui.common.threadpool.AppExecutors$BackgroundThreadFactory");
         // Gives names such as RxBackgroundThreadScheduler-2, then -3, one number per new thread.
         StringBuilder name = new StringBuilder("RxBackgroundThreadScheduler-");
         name.append(this.counter.incrementAndGet());
         thread.setName(f.k.a.a.d.a(name.toString(), "\u200bmiui.common.threadpool.AppExecutors$BackgroundThreadFactory"));
         AppMethodBeat.o(50465);
         return thread;
      }
   }
}
