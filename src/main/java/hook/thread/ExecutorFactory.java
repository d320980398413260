package hook.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executors created on behalf of a class (name is its marker, see ThreadNameUtils): a cached pool
 * whose idle threads end after 60 seconds, as Executors.newCachedThreadPool, with the given factory.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService newExecutor(ThreadFactory threadFactory, String name) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), threadFactory);
    }
}
