package app.core.startup.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.startup.model.StartupSortStore;
import app.core.startup.utils.CommonUtils;
import app.core.startup.utils.StartupCostTimes;
import app.core.startup.utils.StartupLogUtils;
import app.core.startup.utils.StartupLogger;
import app.kit.startup.listener.TaskCostListener;
import app.startup2.task.StartupTask;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the sorted start-up tasks: each task once, after the tasks it depends on, on the main thread
 * or a background thread as it asks. Tasks that need waiting count down the manager's latch; when
 * the last task of the graph ends, the listener gets every task's timings.
 */
public final class StartupTracker {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Context context;
    public final CountDownLatch countDownLatch;
    public final int size;
    public final TaskCostListener listener;
    public final Set<String> processNames;
    /** Tasks finished so far; set by StartupManager only while a listener is configured. */
    public AtomicInteger count;

    private final Set<String> dispatched = ConcurrentHashMap.newKeySet();
    private final Map<String, CountDownLatch> dependencyLatches = new ConcurrentHashMap<>();
    private final Map<String, Runnable> pendingOnMain = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StartupTracker(Context context, CountDownLatch countDownLatch, int size, TaskCostListener listener, Set<String> processNames) {
        this.context = context;
        this.countDownLatch = countDownLatch;
        this.size = size;
        this.listener = listener;
        this.processNames = processNames;
    }

    private CountDownLatch latchOf(StartupTask<?> task, String key) {
        List<?> dependencies = task.dependencies();
        return dependencyLatches.computeIfAbsent(key, k -> new CountDownLatch(dependencies == null ? 0 : dependencies.size()));
    }

    /**
     * Hands one task to its thread. A task already dispatched by an earlier start() is skipped.
     */
    public void dispatch(StartupTask<?> task, StartupSortStore sortStore) {
        String key = CommonUtils.getUniqueKey(task.getClass());
        if (!dispatched.add(key)) return;
        StartupCostTimes.recordSubmit(key, task.getName(), task.runOnMainThread());
        CountDownLatch dependencies = latchOf(task, key);
        Runnable run = () -> execute(task, key, dependencies, sortStore);
        if (!task.runOnMainThread()) {
            EXECUTOR.execute(run);
        } else if (dependencies.getCount() == 0) {
            run.run();
        } else {
            // Waiting here would block the main thread: run once the last dependency ends.
            pendingOnMain.put(key, run);
            if (dependencies.getCount() == 0 && pendingOnMain.remove(key) != null) mainHandler.post(run);
        }
    }

    private void execute(StartupTask<?> task, String key, CountDownLatch dependencies, StartupSortStore sortStore) {
        try {
            dependencies.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StartupLogger logger = StartupLogUtils.logger;
        if (logger != null) logger.log(3, "StartupTrack", task.getName() + " being create.");
        StartupCostTimes.recordStart(key);
        try {
            task.create(context);
        } finally {
            StartupCostTimes.recordEnd(key);
            if (logger != null) logger.log(3, "StartupTrack", task.getName() + " was completed.");
            notifyChildren(key, sortStore);
            if (task.needWait()) countDownLatch.countDown();
            AtomicInteger done = this.count;
            if (listener != null && done != null && done.incrementAndGet() == size) {
                listener.onTaskCosts(StartupCostTimes.all());
            }
        }
    }

    private void notifyChildren(String key, StartupSortStore sortStore) {
        List<String> children = sortStore.dependenceMap.get(key);
        if (children == null) return;
        for (String child : children) {
            StartupTask<?> childTask = sortStore.startupMap.get(child);
            if (childTask == null) continue;
            CountDownLatch latch = latchOf(childTask, child);
            latch.countDown();
            if (latch.getCount() == 0) {
                Runnable pending = pendingOnMain.remove(child);
                if (pending != null) mainHandler.post(pending);
            }
        }
    }
}
