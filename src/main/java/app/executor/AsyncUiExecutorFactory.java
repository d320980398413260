/*
 * Supplies the async-UI executor to the lazy holder in AppExecutors. Each invoke builds a new
 * cached thread pool with AsyncUiThreadFactory, so callers should go through the Lazy to share a
 * single pool.
 */
package app.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AsyncUiExecutorFactory extends Lambda<ExecutorService> implements Function0<ExecutorService> {
   public static final AsyncUiExecutorFactory INSTANCE;

   static {
      AppMethodBeat.i(50470);
      INSTANCE = new AsyncUiExecutorFactory();
      AppMethodBeat.o(50470);
   }

   public AsyncUiExecutorFactory() {
      super(0);
   }

   @Override
   public final ExecutorService invoke() {
      AppMethodBeat.i(50461);
      AppMethodBeat.i(50464);
      // In a cached pool, idle threads are reused, new ones are created without a fixed limit, and
      // threads left idle for a while are ended.
      ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool(new AppExecutors.AsyncUiThreadFactory());
      AppMethodBeat.o(50464);
      AppMethodBeat.o(50461);
      return executor;
   }
}
