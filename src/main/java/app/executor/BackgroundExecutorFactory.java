/*
 * Supplies the background executor to the lazy holder in AppExecutors. Each invoke builds a new
 * cached thread pool with BackgroundThreadFactory, so callers should go through the Lazy to share
 * one pool.
 */
package app.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackgroundExecutorFactory extends Lambda<ExecutorService> implements Function0<ExecutorService> {
   public static final BackgroundExecutorFactory INSTANCE;

   static {
      AppMethodBeat.i(50483);
      INSTANCE = new BackgroundExecutorFactory();
      AppMethodBeat.o(50483);
   }

   public BackgroundExecutorFactory() {
      super(0);
   }

   @Override
   public final ExecutorService invoke() {
      AppMethodBeat.i(50475);
      AppMethodBeat.i(50479);
      // Threads are created on demand and named with the factory's counter. Idle threads are
      // reused and later ended.
      ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool(new AppExecutors.BackgroundThreadFactory());
      AppMethodBeat.o(50479);
      AppMethodBeat.o(50475);
      return executor;
   }
}
