/*
 * Builds the app's named executors. create makes a worker pool of four daemon threads over an
 * unbounded queue. newTimerExecutor makes one daemon thread for delayed and periodic work. Each
 * pool numbers its own threads from one through its own counter, so a name gives "name-1",
 * "name-2" and so on.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory {
    /** A pool of up to four named worker threads that go away when idle. */
    public static ExecutorService create(String name) {
        AtomicInteger count = new AtomicInteger();
        // Core and maximum size are both 4 and the queue has no bound, so a fifth concurrent task
        // waits in the queue instead of starting a thread or being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                });
        // Lets even the four core threads end after 30 idle seconds; the next task starts them
        // again.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /** The same worker pool as create. */
    public static ExecutorService newWorkerExecutor(String name) {
        return create(name);
    }

    /** One named thread for delayed and periodic tasks. */
    public static ExecutorService newTimerExecutor(String name) {
        AtomicInteger count = new AtomicInteger();
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
            Thread t = new Thread(r, name + "-timer-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        // Cancelled delayed tasks leave the queue at once instead of waiting there until their
        // delay runs out.
        executor.setRemoveOnCancelPolicy(true);
        return executor;
    }
}
