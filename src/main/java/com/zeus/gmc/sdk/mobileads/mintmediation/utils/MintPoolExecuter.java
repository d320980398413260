/*
 * Lazily builds one named thread pool per ExecutorEnum constant, caches it in poolMap, and offers
 * static helpers that run, submit, remove or schedule tasks on a chosen pool. getExecutor is the
 * single way in: on first use of a name it creates the pool under the class lock, gives it a
 * logging rejection handler, and returns the cached instance after that.
 * TraceThreadPoolExecutorWrapper can sit in front of a pool and wrap each task in a
 * TaskTraceDelegate. The delegate registers itself in the shared sTaskMap, records add, expected,
 * start and finish times, and reports to an optional PrintPoolStatusHandler. That handler logs
 * per-pool status on the main looper, cancelling and re-posting its messages as tasks are added,
 * started and finished.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import instrument.shadow.thread.pool.NamedThreadPoolExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * thread pool manager
 */
public class MintPoolExecuter {
    public static final String TAG = "ThreadPool";

    /**
     * Put before the enum constant's name, so WorkExecutor becomes the pool name
     * "MintWorkExecutor"; the default branch of getExecutor uses this prefix alone.
     */
    private static final String POOL_NAME_PREFIX = "Mint";

    // default max idle time.
    private static final long POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS = 60;

    private static final boolean sThreadPoolDebugMode = false;

    /**
     * Holds at most one pool per enum constant, and entries are never removed. It is a plain
     * HashMap, so it is read and written only inside the synchronized getExecutor.
     */
    private static final HashMap<ExecutorEnum, ThreadPoolExecutor> poolMap;

    static {
        // Matrix trace markers: each AppMethodBeat.i in this file is matched by an AppMethodBeat.o
        // with the same id on every normal return path, early returns included, so keep them
        // paired when adding an exit.
        AppMethodBeat.i(68395);
        poolMap = new HashMap<>();
        AppMethodBeat.o(68395);
    }

    /**
     * Executor that wraps every task in a TaskTraceDelegate and hands it to mExecutor.
     */
    public static class TraceThreadPoolExecutorWrapper extends ScheduledThreadPoolExecutor {
        /**
         * Shared by all wrappers. Each delegate reads it once when it is built, so changing it
         * later does not affect tasks already handed over. While it is null, only the per-task
         * timing log runs.
         */
        private static PrintPoolStatusHandler sPrintPoolStatusHandler;

        /**
         * The pool that actually runs the tasks. schedule and scheduleWithFixedDelay cast it to
         * ScheduledThreadPoolExecutor, so it must be one for those calls.
         */
        private final ThreadPoolExecutor mExecutor;
        private final String mPoolName;

        public TraceThreadPoolExecutorWrapper(String poolName, ThreadPoolExecutor executor) {
            // core pool size 0: the tasks themselves run on mExecutor
            super(0);
            AppMethodBeat.i(68175);
            this.mPoolName = poolName;
            this.mExecutor = executor;
            AppMethodBeat.o(68175);
        }

        /**
         * Only logs mExecutor's status through the handler; it builds no delegate and does not
         * touch sTaskMap.
         */
        public void onAddTask() {
            AppMethodBeat.i(68182);
            PrintPoolStatusHandler handler = sPrintPoolStatusHandler;
            if (handler != null) {
                handler.onAddTask(mPoolName, mExecutor);
            }
            AppMethodBeat.o(68182);
        }

        @Override
        public void execute(Runnable command) {
            AppMethodBeat.i(68185);
            // A null command is ignored silently instead of raising NullPointerException.
            if (command == null) {
                AppMethodBeat.o(68185);
                return;
            }
            // The delegate is registered in sTaskMap and time-stamped before it is queued, so
            // remove can find it at any moment while it waits.
            TaskTraceDelegate r = new TaskTraceDelegate(mPoolName, mExecutor, sPrintPoolStatusHandler, command);
            r.onAddTask();
            mExecutor.execute(r);
            AppMethodBeat.o(68185);
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
            AppMethodBeat.i(68193);
            if (command == null) {
                AppMethodBeat.o(68193);
                return null;
            }
            // Uses onScheduleTask instead of onAddTask, so printInfo later reports the gap between
            // the expected start and the actual start, not the wait since submission.
            TaskTraceDelegate r = new TaskTraceDelegate(mPoolName, mExecutor, sPrintPoolStatusHandler, command);
            r.onScheduleTask(delay, unit);
            ScheduledFuture<?> sf = ((ScheduledThreadPoolExecutor) mExecutor).schedule(r, delay, unit);
            AppMethodBeat.o(68193);
            return sf;
        }

        @Override
        public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
            AppMethodBeat.i(68198);
            // The command is passed on unwrapped, so it gets no timing, no status logging and no
            // sTaskMap entry.
            ScheduledFuture<?> result =
                    ((ScheduledThreadPoolExecutor) mExecutor).scheduleWithFixedDelay(command, initialDelay, delay, unit);
            AppMethodBeat.o(68198);
            return result;
        }

        @Override
        public Future<?> submit(Runnable task) {
            AppMethodBeat.i(68188);
            if (task == null) {
                AppMethodBeat.o(68188);
                return null;
            }

            TaskTraceDelegate r = new TaskTraceDelegate(mPoolName, mExecutor, sPrintPoolStatusHandler, task);
            r.onAddTask();
            // The returned Future wraps the delegate; an exception thrown by the task is stored in
            // it rather than reaching the pool thread.
            Future<?> future = mExecutor.submit(r);
            AppMethodBeat.o(68188);
            return future;
        }

        /**
         * True if the command was still in mExecutor's queue, otherwise whether its waiting
         * delegate was found in sTaskMap and will now skip the task.
         */
        @Override
        public boolean remove(Runnable command) {
            AppMethodBeat.i(68201);
            // This looks in the queue for the command itself. Work queued by execute and submit is
            // a wrapper around the command, so that case falls through to the sTaskMap lookup
            // below.
            boolean result = mExecutor.remove(command);
            if (result) {
                AppMethodBeat.o(68201);
                return true;
            }
            // Removing the entry first makes a second remove of the same command return false. If
            // the delegate has already started, markRemoved fails and the result is false.
            // Otherwise the delegate stays in the queue but returns without running the task when
            // it is dequeued.
            Runnable removed = TaskTraceDelegate.sTaskMap.remove(command);
            AppMethodBeat.o(68201);
            return removed instanceof TaskTraceDelegate && ((TaskTraceDelegate) removed).markRemoved();
        }

        @Override
        public BlockingQueue<Runnable> getQueue() {
            AppMethodBeat.i(68207);
            // These getters report mExecutor's state, not this wrapper's own pool, which has no
            // core threads.
            BlockingQueue<Runnable> queue = mExecutor.getQueue();
            AppMethodBeat.o(68207);
            return queue;
        }

        @Override
        public int getLargestPoolSize() {
            AppMethodBeat.i(68212);
            int largestPoolSize = mExecutor.getLargestPoolSize();
            AppMethodBeat.o(68212);
            return largestPoolSize;
        }

        @Override
        public int getPoolSize() {
            AppMethodBeat.i(68217);
            int poolSize = mExecutor.getPoolSize();
            AppMethodBeat.o(68217);
            return poolSize;
        }
    }

    /**
     * Task delegate
     */
    public static class TaskTraceDelegate implements Runnable {
        /**
         * 61,000 ms, one second longer than the 60-second keep-alive given to the pools.
         */
        public static final long PRINT_POOL_STATUS_DELAY = 61 * 1000;
        /**
         * Maps each original Runnable to its waiting delegate. An entry is added on add or
         * schedule and dropped when run begins or when the wrapper removes it. Submitting the same
         * Runnable twice overwrites the entry, so remove can only reach the latest delegate.
         */
        public static Map<Runnable, Runnable> sTaskMap;

        static {
            AppMethodBeat.i(68524);
            sTaskMap = new ConcurrentHashMap<>();
            AppMethodBeat.o(68524);
        }

        /**
         * Used only to pass to the status handler; the delegate never submits anything to it.
         */
        private final ThreadPoolExecutor mPool;
        private final String mPoolName;
        private final Runnable mTask;
        private final PrintPoolStatusHandler mPrintPoolStatusHandler;
        /**
         * -1 means the value was never set. printInfo uses these to choose which wait to report.
         */
        private long mTaskAddTime = -1; // 任务委托时间(addTask)
        private long mShouldScheduleTime = -1; // 期望执行时间(shouldSchedule=curTime+delay)
        private long mTaskStartTime; // 任务实际开始
        private long mTaskFinishTime; // 任务实际结束
        /**
         * Both flags are changed only while holding this delegate's monitor, in markRemoved and
         * markStarted, so at most one of them ever becomes true.
         */
        private boolean mStarted;
        private boolean mRemoved;

        /**
         * Fails once the task has started, so a running task cannot be marked as removed.
         */
        private synchronized boolean markRemoved() {
            if (mStarted) {
                return false;
            }
            mRemoved = true;
            return true;
        }

        /**
         * Fails if remove got in first; run then skips the task entirely.
         */
        private synchronized boolean markStarted() {
            if (mRemoved) {
                return false;
            }
            mStarted = true;
            return true;
        }

        public TaskTraceDelegate(String poolName, ThreadPoolExecutor pool, PrintPoolStatusHandler printPoolStatusHandler, Runnable task) {
            AppMethodBeat.i(68520);
            this.mPoolName = poolName;
            this.mPool = pool;
            this.mPrintPoolStatusHandler = printPoolStatusHandler;
            this.mTask = task;
            AppMethodBeat.o(68520);
        }

        // 做trace委托时间
        public void onAddTask() {
            // Called before the delegate is queued, so the add time is always earlier than the
            // start time.
            AppMethodBeat.i(68529);
            if (mTask != null) {
                sTaskMap.put(mTask, this);
            }
            mTaskAddTime = SystemClock.elapsedRealtime();
            AppMethodBeat.o(68529);
        }

        // 做trace期望时间
        public void onScheduleTask(long delay, TimeUnit unit) {
            AppMethodBeat.i(68534);
            long now = SystemClock.elapsedRealtime();
            // Example: now = 10,000 ms and delay = 2 s, so mShouldScheduleTime = 12,000.
            mShouldScheduleTime = now + unit.toMillis(delay);
            if (mTask != null) {
                sTaskMap.put(mTask, this);
            }
            AppMethodBeat.o(68534);
        }

        public void printInfo() {
            AppMethodBeat.i(68548);
            // Example: started at 12,050 and finished at 12,300, so running time is 250. With an
            // expected time of 12,000 the schedule offset is 50. The expected time takes priority
            // over the add time, and if neither is set no timing line is logged.
            long runningTime = mTaskFinishTime - mTaskStartTime;
            if (mShouldScheduleTime != -1) {
                long offset = mTaskStartTime - mShouldScheduleTime;
                MLog.v(TAG, "task schedule offset:" + offset + ", running time:" + runningTime);
            } else if (mTaskAddTime != -1) {
                long offset = mTaskStartTime - mTaskAddTime;
                MLog.v(TAG, "task wait:" + offset + ", running time:" + runningTime);
            }
            if (mPrintPoolStatusHandler != null) {
                // 任务结束,延迟PRINT_POOL_STATUS_DELAY后再打印线程池状态
                mPrintPoolStatusHandler.onTaskFinish(mPoolName, mPool, PRINT_POOL_STATUS_DELAY);
            }
            AppMethodBeat.o(68548);
        }

        @Override
        public void run() {
            AppMethodBeat.i(68538);
            if (mTask != null) {
                // The map entry is cleared before markStarted. A remove call that comes later
                // finds nothing and returns false; one that got the entry earlier races here on
                // the monitor, and only one side wins.
                sTaskMap.remove(mTask);
            }
            if (!markStarted()) {
                AppMethodBeat.o(68538);
                return;
            }
            mTaskStartTime = SystemClock.elapsedRealtime();
            if (mPrintPoolStatusHandler != null) {
                // 任务开始
                mPrintPoolStatusHandler.onStartTask(mPoolName, mPool);
            }
            // The finally block records the finish time and logs even if the task throws; the
            // exception still propagates to the pool after that.
            try {
                if (mTask != null) {
                    mTask.run();
                }
            } finally {
                mTaskFinishTime = SystemClock.elapsedRealtime();
                printInfo();
                AppMethodBeat.o(68538);
            }
        }
    }

    public static class PrintPoolStatusHandler extends Handler {
        /**
         * These are carried in arg1 as the message type; the pool is identified by what.
         */
        private final int MSG_PRINT_TASK_FINISH = 1;
        private final int MSG_PRINT_POOL_STATUS_DELAYED = 2;

        /**
         * Gives each pool name its own message id, so removeMessages for one pool never cancels
         * another pool's messages.
         */
        private final Map<String, Integer> mMsgWhatMap = Collections.synchronizedMap(new HashMap<String, Integer>());
        /**
         * The latest executor seen for each pool name. handleMessage looks it up by the name in
         * msg.obj and ignores messages for unknown names.
         */
        private final Map<String, ThreadPoolExecutor> mPools = Collections.synchronizedMap(new HashMap<String, ThreadPoolExecutor>());

        public PrintPoolStatusHandler() {
            // Bound to the main looper, so queued status logs are printed on the main thread,
            // while the onX methods run on the calling thread.
            super(Looper.getMainLooper());
            AppMethodBeat.i(68290);
            AppMethodBeat.o(68290);
        }

        /**
         * Ids are assigned in first-seen order: "MintHttp" seen first gets 1 and "MintInit" seen
         * next gets 2. The method is synchronized so that two new names cannot take the same size
         * + 1.
         */
        private synchronized int createMsgWhatWithPoolName(String poolName) {
            AppMethodBeat.i(68295);
            Integer msgWhat = mMsgWhatMap.get(poolName);
            if (msgWhat == null) {
                msgWhat = mMsgWhatMap.size() + 1;
                mMsgWhatMap.put(poolName, msgWhat);
            }
            AppMethodBeat.o(68295);
            return msgWhat;
        }

        private void printPoolStatus(String tag, String poolName, ThreadPoolExecutor executor) {
            AppMethodBeat.i(68302);
            if (executor == null) {
                AppMethodBeat.o(68302);
                return;
            }
            // Each getter is read separately, so the numbers may not all describe the same
            // instant.
            int queueSize = executor.getQueue().size();
            int activeCount = executor.getActiveCount();
            int largestPoolSize = executor.getLargestPoolSize();
            int poolSize = executor.getPoolSize();
            long taskCount = executor.getTaskCount();
            long completedTaskCount = executor.getCompletedTaskCount();
            StringBuilder sb = new StringBuilder();
            sb.append(tag)
                    .append(poolName)
                    .append(", queue size: ")
                    .append(queueSize)
                    .append(", active size: ")
                    .append(activeCount)
                    .append(", pool size: ")
                    .append(poolSize)
                    .append(", largest pool size: ")
                    .append(largestPoolSize)
                    .append(", task count: ")
                    .append(taskCount)
                    .append(", completed task count: ")
                    .append(completedTaskCount);
            MLog.v(TAG, sb.toString());
            AppMethodBeat.o(68302);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(68305);
            super.handleMessage(msg);
            // msg.obj always holds the pool name, because onTaskFinish is the only sender.
            String poolName = (String) msg.obj;
            ThreadPoolExecutor pool = mPools.get(poolName);
            if (pool == null) {
                AppMethodBeat.o(68305);
                return;
            }
            // what holds the pool id, arg1 holds the message type
            int msgType = msg.arg1;
            if (msgType == MSG_PRINT_TASK_FINISH) {
                printPoolStatus("finish task: ", poolName, pool);
            } else if (msgType == MSG_PRINT_POOL_STATUS_DELAYED) {
                printPoolStatus("pool status: ", poolName, pool);
            }
            AppMethodBeat.o(68305);
        }

        /**
         * Cancels this pool's pending messages, including a delayed status log, and logs the
         * pool's state at once on the calling thread.
         */
        public void onAddTask(String poolName, ThreadPoolExecutor executor) {
            AppMethodBeat.i(68308);
            if (poolName == null || executor == null) {
                AppMethodBeat.o(68308);
                return;
            }
            mPools.put(poolName, executor);
            removeMessages(createMsgWhatWithPoolName(poolName));
            printPoolStatus("add task: ", poolName, executor);
            AppMethodBeat.o(68308);
        }

        /**
         * Same cancellation as onAddTask, logged with the "pool status: " prefix.
         */
        public void onStartTask(String poolName, ThreadPoolExecutor executor) {
            AppMethodBeat.i(68311);
            if (poolName == null || executor == null) {
                AppMethodBeat.o(68311);
                return;
            }
            mPools.put(poolName, executor);
            removeMessages(createMsgWhatWithPoolName(poolName));
            printPoolStatus("pool status: ", poolName, executor);
            AppMethodBeat.o(68311);
        }

        public void onTaskFinish(String poolName, ThreadPoolExecutor executor, long delayed) {
            AppMethodBeat.i(68318);
            if (poolName == null || executor == null) {
                AppMethodBeat.o(68318);
                return;
            }
            mPools.put(poolName, executor);
            // This also drops any finish message for this pool that is still waiting, so a quick
            // series of finishes yields one finish log followed by one delayed status log.
            removeMessages(createMsgWhatWithPoolName(poolName));
            // Returns the same id as the call above, because the first call stored it.
            int msgWhat = createMsgWhatWithPoolName(poolName);
            Message msg = Message.obtain();
            msg.what = msgWhat;
            msg.obj = poolName;
            msg.arg1 = MSG_PRINT_TASK_FINISH;
            sendMessage(msg);
            // Example: with delayed = 61,000, the status is logged 61 s after the pool's last
            // finish, unless another add, start or finish for the same pool cancels it before
            // then.
            if (delayed > 0) {
                Message msg1 = Message.obtain();
                msg1.what = msgWhat;
                msg1.obj = poolName;
                msg1.arg1 = MSG_PRINT_POOL_STATUS_DELAYED;
                sendMessageDelayed(msg1, delayed);
            }
            AppMethodBeat.o(68318);
        }
    }

    /**
     * A null command makes ThreadPoolExecutor.execute throw NullPointerException. A rejected
     * command goes to the logging handler set in getExecutor and is not run.
     */
    public static void execute(ExecutorEnum name, Runnable command) {
        AppMethodBeat.i(68351);
        ThreadPoolExecutor executor = getExecutor(name);
        executor.execute(command);
        AppMethodBeat.o(68351);
    }

    /**
     * Synchronized on the class, so each pool is built only once and poolMap is changed only under
     * this lock.
     */
    private synchronized static ThreadPoolExecutor getExecutor(ExecutorEnum name) {
        AppMethodBeat.i(68391);
        // A null name falls back to WorkExecutor and prints the caller's stack trace to stderr.
        if (name == null) {
            name = ExecutorEnum.WorkExecutor;
            MLog.d(TAG,"unknown executor name, use default");
            new Exception().printStackTrace();
        }
        ThreadPoolExecutor executor = poolMap.get(name);
        if (executor == null) {
            String poolName = POOL_NAME_PREFIX + name.name();
            // Default value that each case overwrites or ignores; the Init and default branches
            // pass their sizes directly.
            int threadNum = 5;
            NamedThreadFactory factory;
            switch (name) {
                case EventExecutor:
                    factory = new NamedThreadFactory(poolName);
                    threadNum = 5;
                    // threadNum is the core size, so up to 5 EventExecutor tasks can run at the
                    // same time.
                    executor = new ScheduledThreadPoolExecutor(threadNum, factory);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
                case InsExecutor:
                    factory = new NamedThreadFactory(poolName);
                    threadNum = 12;
                    executor = new ScheduledThreadPoolExecutor(threadNum, factory);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
                case WorkExecutor:
                    factory = new NamedThreadFactory(poolName);
                    threadNum = 30;
                    executor = new ScheduledThreadPoolExecutor(threadNum, factory);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
                case AdRate:
                    threadNum = 5;
                    factory = new NamedThreadFactory(poolName);
                    // Built with a maximum of Integer.MAX_VALUE and a SynchronousQueue, which
                    // holds no waiting tasks.
                    executor = new NamedThreadPoolExecutor(threadNum, Integer.MAX_VALUE, POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), factory,
                            "\u200bcom.zeus.gmc.sdk.mobileads.mintmediation.utils.MintPoolExecuter", false);
                    break;
                case PubSub:
                    factory = new NamedThreadFactory(poolName);
                    threadNum = 1;
                    // One thread with an unbounded LinkedBlockingQueue, so PubSub tasks wait in
                    // that queue for the single thread.
                    executor = new NamedThreadPoolExecutor(threadNum, 1, POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory,
                            "\u200bcom.zeus.gmc.sdk.mobileads.mintmediation.utils.MintPoolExecuter", false);
                    break;
                case Init:
                    factory = new NamedThreadFactory(poolName);
                    // A single core thread, so Init tasks run one at a time.
                    executor = new ScheduledThreadPoolExecutor(1, factory);
                    executor.setMaximumPoolSize(1);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
                case Http:
                    int availableProcessors = Runtime.getRuntime().availableProcessors();
                    // Example: 8 processors gives min(7, 4) = 4 threads; 2 processors gives min(1,
                    // 4) = 1, which is raised to 2 by max.
                    threadNum = Math.max(2, Math.min(availableProcessors - 1, 4));
                    factory = new NamedThreadFactory(poolName);
                    executor = new ScheduledThreadPoolExecutor(threadNum, factory);
                    // Example: 8 processors gives a maximum pool size of 8 * 2 + 1 = 17.
                    executor.setMaximumPoolSize(availableProcessors * 2 + 1);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
                default:
                    factory = new NamedThreadFactory(POOL_NAME_PREFIX);
                    executor = new ScheduledThreadPoolExecutor(30, factory);
                    executor.setKeepAliveTime(POOL_DEFAULT_KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS);
                    break;
            }
            final String finalPoolName = poolName;
            // The handler only logs and returns. Callers of execute and submit therefore get no
            // RejectedExecutionException, and the rejected task is simply not run.
            executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
                {
                    AppMethodBeat.i(68358);
                    AppMethodBeat.o(68358);
                }

                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    AppMethodBeat.i(68362);
                    MLog.d(TAG, new StringBuilder("execute rejected, pool: ").append(finalPoolName).toString());
                    AppMethodBeat.o(68362);
                }
            });
            // Cached for the life of the process; later calls with the same name return this
            // instance.
            poolMap.put(name, executor);
        }
        AppMethodBeat.o(68391);
        return executor;
    }

    public static void remove(ExecutorEnum name, Runnable command) {
        AppMethodBeat.i(68360);
        ThreadPoolExecutor executor = getExecutor(name);
        // Removes the command only if it is still waiting in that pool's queue; the boolean result
        // is thrown away.
        executor.remove(command);
        AppMethodBeat.o(68360);
    }

    /**
     * Create a ScheduledTask running on the EventExecutor thread pool
     */
    public static ScheduledFuture<?> scheduleEventWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        AppMethodBeat.i(68379);
        // getExecutor builds EventExecutor as a ScheduledThreadPoolExecutor, so this cast holds.
        // The delay is counted from the end of one run to the start of the next, and a run that
        // throws stops all later runs.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(ExecutorEnum.EventExecutor);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        AppMethodBeat.o(68379);
        return result;
    }

    /**
     * Create a delayed task running on the Http thread pool
     */
    public static ScheduledFuture<?> scheduleHttp(Runnable command, long delay, TimeUnit unit) {
        AppMethodBeat.i(68375);
        // The Http case builds a ScheduledThreadPoolExecutor, so this cast holds.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(ExecutorEnum.Http);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.schedule(command, delay, unit);
        AppMethodBeat.o(68375);
        return result;
    }

    /**
     * Create a delayed task running on the Init thread pool
     */
    public static ScheduledFuture<?> scheduleInit(Runnable command, long delay, TimeUnit unit) {
        AppMethodBeat.i(68365);
        // Init has a single thread, so delayed Init tasks run one after another.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(ExecutorEnum.Init);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.schedule(command, delay, unit);
        AppMethodBeat.o(68365);
        return result;
    }

    /**
     * Create a delayed task running on the InsExecutor thread pool
     */
    public static ScheduledFuture<?> scheduleIns(Runnable command, long delay, TimeUnit unit) {
        AppMethodBeat.i(68368);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(ExecutorEnum.InsExecutor);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.schedule(command, delay, unit);
        AppMethodBeat.o(68368);
        return result;
    }

    /**
     * Create a delayed task running on the WorkExecutor thread pool
     */
    public static ScheduledFuture<?> scheduleWork(Runnable command, long delay, TimeUnit unit) {
        AppMethodBeat.i(68372);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(ExecutorEnum.WorkExecutor);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.schedule(command, delay, unit);
        AppMethodBeat.o(68372);
        return result;
    }

    public static void submit(ExecutorEnum name, Runnable task) {
        AppMethodBeat.i(68356);
        ThreadPoolExecutor executor = getExecutor(name);
        // The Future is thrown away, so an exception thrown by the task is stored in it and is
        // never seen.
        executor.submit(task);
        AppMethodBeat.o(68356);
    }

    /**
     * Create a one-time delayed task on the specified thread pool
     */
    @Deprecated
    public static ScheduledFuture<?> execute(ExecutorEnum name, Runnable command, long delay, TimeUnit unit) {
        AppMethodBeat.i(68384);
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(name);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.schedule(command, delay, unit);
        AppMethodBeat.o(68384);
        return result;
    }

    /**
     * Create a ScheduledTask running on the specified thread pool
     */
    @Deprecated
    public static ScheduledFuture<?> scheduleWithFixedDelay(ExecutorEnum name, Runnable command, long initialDelay, long delay, TimeUnit unit) {
        AppMethodBeat.i(68387);
        // Has the same requirement on name as the delayed execute above, or the cast throws
        // ClassCastException.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) getExecutor(name);
        ScheduledFuture<?> result = scheduledThreadPoolExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
        AppMethodBeat.o(68387);
        return result;
    }
}
