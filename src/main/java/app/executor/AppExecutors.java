/*
 * Central access point for shared thread pools and RxJava schedulers. Each is created lazily on
 * first use, through a kotlin Lazy that wraps a factory singleton. The background and async-UI
 * executors are cached thread pools. Their thread factories wrap each task so that the thread sets
 * its own priority before it runs: a lowered priority for background work and a raised one for
 * async UI work. The I/O and computation schedulers hand back RxJava's standard ones.
 */
package app.executor;


import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

public final class AppExecutors {
   public static final AppExecutors INSTANCE;
   public static final Lazy ioScheduler$delegate;
   public static final Lazy computationScheduler$delegate;
   public static final Lazy backgroundExecutor$delegate;
   public static final Lazy asyncUiExecutor$delegate;

   static {
      AppMethodBeat.i(50467);
      INSTANCE = new AppExecutors();
      // lazy without a mode argument is synchronized, so each factory runs at most once, even when
      // threads race on first access.
      ioScheduler$delegate = kotlin.LazyKt.lazy(IoSchedulerFactory.INSTANCE);
      computationScheduler$delegate = kotlin.LazyKt.lazy(ComputationSchedulerFactory.INSTANCE);
      backgroundExecutor$delegate = kotlin.LazyKt.lazy(BackgroundExecutorFactory.INSTANCE);
      asyncUiExecutor$delegate = kotlin.LazyKt.lazy(AsyncUiExecutorFactory.INSTANCE);
      AppMethodBeat.o(50467);
   }

   public static final ExecutorService getBackgroundExecutor() {
      AppMethodBeat.i(50455);
      // The first call builds the pool, and every later call returns that same instance.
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

   public static final class AsyncUiThreadFactory implements ThreadFactory {
      @Override
      public Thread newThread(Runnable runnable) {
         AppMethodBeat.i(50478);
         // Every thread from this factory gets the same name, unlike the numbered background
         // threads.
         Thread thread = new Thread(new AsyncUiPriorityRunnable(runnable));
         thread.setName("AsyncUiThread");
         AppMethodBeat.o(50478);
         return thread;
      }
   }

   public static final class BackgroundThreadFactory implements ThreadFactory {
      public final AtomicInteger counter;

      public BackgroundThreadFactory() {
         AppMethodBeat.i(50469);
         // The counter starts at 1 and incrementAndGet runs before use, so the first thread is
         // named RxBackgroundThreadScheduler-2, the next -3, and so on.
         this.counter = new AtomicInteger(1);
         AppMethodBeat.o(50469);
      }

      @Override
      public Thread newThread(Runnable runnable) {
         AppMethodBeat.i(50465);
         Thread thread = new Thread(new BackgroundPriorityRunnable(runnable));
         StringBuilder name = new StringBuilder("RxBackgroundThreadScheduler-");
         name.append(this.counter.incrementAndGet());
         thread.setName(name.toString());
         AppMethodBeat.o(50465);
         return thread;
      }
   }
}
