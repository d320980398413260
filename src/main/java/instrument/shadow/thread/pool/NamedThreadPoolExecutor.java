package instrument.shadow.thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A ThreadPoolExecutor that carries the name of the class that made it, so its threads can be
 * told apart; allowCoreTimeout lets idle core threads end too.
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {
    public final String ownerName;

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                   String ownerName, boolean allowCoreTimeout) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.ownerName = ownerName;
        if (allowCoreTimeout && keepAliveTime > 0) {
            allowCoreThreadTimeOut(true);
        }
    }

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, String ownerName, boolean allowCoreTimeout) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(),
                ownerName, allowCoreTimeout);
    }
}
