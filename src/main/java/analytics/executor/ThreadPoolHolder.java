/*
 * Creates one shared executor when the class loads, sized to the number of available processors.
 */
package analytics.executor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import instrument.shadow.thread.pool.NamedThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {

    public static ThreadPoolExecutor executor;

    public static int processorCount;

    static {
        AppMethodBeat.i(15512);
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        processorCount = availableProcessors;
        // Core and maximum size are both the processor count and the queue is unbounded. Extra
        // tasks wait in the queue rather than add threads: on 8 cores, at most 8 run at once.
        executor = new NamedThreadPoolExecutor(availableProcessors, processorCount, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(), "\u200bcom.zeus.gmc.sdk.mobileads.msa.analytics.c.b", false);
        // Idle core threads exit after one second, so the pool can shrink to zero threads between
        // bursts.
        executor.allowCoreThreadTimeOut(true);
        AppMethodBeat.o(15512);
    }
}
