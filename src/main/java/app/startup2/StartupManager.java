/*
 * Orders a list of startup tasks by their declared class dependencies and hands each one that is
 * eligible to a tracker for dispatch. The constructor switches on the shared cost timing and
 * logger from the config; start, which must run on the main thread, builds the sort once, creates
 * the latch and then dispatches; await blocks on that latch. The tracker is built lazily by
 * StartupTrackerFactory on first use, which needs the latch to exist already. Process names passed
 * to start accumulate and filter which tasks run.
 */
package app.startup2;

import android.content.Context;
import android.os.Looper;


import app.core.startup.dispatch.StartupTracker;
import app.core.startup.exception.StartupException;
import app.core.startup.log.SortedTaskLog;
import app.startup2.config.StartupConfig;
import app.core.startup.model.StartupSortStore;
import app.startup2.task.StartupTask;
import app.core.startup.utils.StartupCostTimes;
import app.core.startup.utils.StartupLogUtils;
import app.core.startup.utils.StartupLogger;
import app.core.startup.utils.CommonUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 管理启动器
 */
public final class StartupManager {
    /**
     * Holds the StartupTracker, created on the first getValue call; start makes that call only
     * after the latch exists, as the factory requires.
     */
    public final Lazy resultsLazy;
    public final Context context;
    public final StartupConfig config;
    /**
     * Process names gathered from every start call; insertion order is kept.
     */
    public final Set<String> processNames;
    /**
     * Sizes the latch that await waits on; it is separate from startupList.size(), which the
     * tracker gets.
     */
    public final int taskCount;
    public final List<StartupTask<?>> startupList;
    public CountDownLatch countDownLatch;
    /**
     * Built by the first successful start and reused, so the dependency sort runs once per
     * manager.
     */
    public StartupSortStore startupSorter;

    public StartupManager(Context context, List startupList, int taskCount, StartupConfig config, DefaultConstructorMarker marker) {
        this.context = context;
        this.startupList = startupList;
        this.taskCount = taskCount;
        this.config = config;
        this.processNames = new LinkedHashSet<>();

        // 根据配置开启日志或者性能检测
        StartupCostTimes costTimesInstance = StartupCostTimes.INSTANCE;
        // Both values are static, so the last manager constructed decides cost timing and logging
        // for all managers.
        StartupCostTimes.enabled = config.listener != null;
        StartupLogUtils.logger = config.loggerEnabled ? new StartupLogger() : null;

        this.resultsLazy = kotlin.LazyKt.lazy(new StartupTrackerFactory(this));
    }

    public final void await() {
        try {
            CountDownLatch latch = this.countDownLatch;
            // Start sets the latch only when the list is non-empty, so calling await after an
            // empty start also fails here.
            if (latch == null) throw new StartupException("must be call start method before call await method.");
            if (latch != null) latch.await();
            StartupLogger loggger = StartupLogUtils.logger;
            if (loggger != null) loggger.log(3, "StartupTrack", "await done"); // 3:DEBUG
        } catch (Throwable thrown) {
            // Rethrows InterruptedException or anything else as is, without wrapping it or
            // declaring it.
            throw rethrowUnchecked(thrown);
        }
    }

    public final StartupManager start(String processName) {
        Collection startupList = this.startupList;
        boolean isEmpty = startupList == null || startupList.isEmpty();
        // An empty or null list only logs; no latch is made, and the same manager is returned.
        if (isEmpty) {
            StartupLogger loggger = StartupLogUtils.logger;
            if (loggger != null) {
                loggger.log(6, "StartupTrack", "startupList is empty in the current process."); // 6:ERROR
            }
        } else if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            throw new StartupException("start method must be call in MainThread.");
        } else {
            // Created before the tracker below is first read, because the tracker factory requires
            // a non-null latch.
            if (this.countDownLatch == null) this.countDownLatch = new CountDownLatch(this.taskCount);

            if (this.startupSorter == null) {
                List startupTaskList = this.startupList;
                ArrayList<StartupTask> mainList = new ArrayList<>();
                ArrayList<StartupTask> noMainList = new ArrayList<>();
                ArrayList startupSortTaskList = new ArrayList<>();
                HashMap startupMap = new HashMap<>();
                ArrayDeque<String> zeroDegreeQueue = new ArrayDeque<>();
                HashMap dependenceMap = new HashMap<>();
                HashMap<String, Integer> dependenceCountMap = new HashMap<>();

                // Kahn's sort: each task's in-degree is its dependency count, and dependenceMap
                // maps a dependency's key to the keys of the tasks that need it.
                for (StartupTask tupian : (List<StartupTask>) startupTaskList) {
                    String uniqueKey = CommonUtils.getUniqueKey(tupian.getClass());
                    // Two tasks of the same class share a unique key, which counts as adding it
                    // twice.
                    if (startupMap.containsKey(uniqueKey)) {
                        throw new StartupException(tupian + " multiple add.");
                    }
                    startupMap.put(uniqueKey, tupian);
                    List dependencies = tupian.dependencies();
                    dependenceCountMap.put(uniqueKey, dependencies != null ? dependencies.size() : 0);
                    Collection dependencyList = tupian.dependencies();
                    boolean noDependencies = dependencyList == null || dependencyList.isEmpty();

                    if (noDependencies) {
                        zeroDegreeQueue.offer(uniqueKey);
                    } else {
                        Iterable dependencyClasses = tupian.dependencies();
                        if (dependencyClasses != null) {
                            Iterator iterator = dependencyClasses.iterator();

                            while (iterator.hasNext()) {
                                Class dependencyClass = (Class) iterator.next();
                                String dependencyKey = CommonUtils.getUniqueKey(dependencyClass);
                                // A dependency listed twice adds the dependent twice, so its count
                                // is also lowered twice and still reaches zero.
                                if (dependenceMap.get(dependencyKey) == null) {
                                    dependenceMap.put(dependencyKey, new ArrayList<>());
                                }

                                List dependents = (List) dependenceMap.get(dependencyKey);
                                if (dependents != null) {
                                    dependents.add(uniqueKey);
                                }
                            }
                        }
                    }
                }

                // Example: A has no dependencies, B needs A, C needs A and B, giving counts A0,
                // B1, C2. Popping A lowers B to 0 (queued) and C to 1; popping B lowers C to 0;
                // the order is A, B, C.
                while (!zeroDegreeQueue.isEmpty()) {
                    String key = zeroDegreeQueue.poll();
                    if (key != null) {
                        StartupTask tupian = (StartupTask) startupMap.get(key);
                        if (tupian != null) {
                            startupSortTaskList.add(tupian);
                            if (tupian.runOnMainThread()) mainList.add(tupian);
                            else noMainList.add(tupian);
                        }

                        List children = (List) dependenceMap.get(key);
                        if (children != null) {
                            Iterator iterator = children.iterator();

                            while (iterator.hasNext()) {
                                String child = (String) iterator.next();
                                Integer count = dependenceCountMap.get(child);
                                dependenceCountMap.put(child, count != null ? count - 1 : 0);
                                count = dependenceCountMap.get(child);
                                if (count != null && count == 0) {
                                    zeroDegreeQueue.offer(child);
                                }
                            }
                        }
                    }
                }

                int mainSize = mainList.size();
                // A cycle, or a dependency on a class that is not in the list, leaves some count
                // above zero, so that task is never queued and the totals differ.
                if (noMainList.size() + mainSize != startupTaskList.size()) {
                    throw new StartupException("lack of dependencies or have circle dependencies.");
                }

                // Background tasks come first, then main-thread tasks, each group keeping its
                // sorted order; the log below shows the plain sorted order instead.
                ArrayList mergeTaskList = new ArrayList<>();
                mergeTaskList.addAll(noMainList);
                mergeTaskList.addAll(mainList);
                final StartupLogger loggger_ = StartupLogUtils.logger;
                if (loggger_ != null) {
                    SortedTaskLog logBlock = new SortedTaskLog(startupSortTaskList);
                    loggger_.log(3, "StartupTrack", logBlock.invoke()); // 3:DEBUG
                }

                StartupSortStore sortStore = new StartupSortStore(mergeTaskList, startupMap, dependenceMap);
                StartupTracker tracker = (StartupTracker) this.resultsLazy.getValue();
                // A fresh counter is set only when a listener exists.
                if (tracker.listener != null) {
                    tracker.count = new AtomicInteger();
                }

                StartupCostTimes costTimesInstance = StartupCostTimes.INSTANCE;
                if (StartupCostTimes.enabled) {
                    // Clears timings from any earlier run kept in the shared static store.
                    StartupCostTimes.costTimes.clear();
                }
                this.startupSorter = sortStore;
            }

            if (processName != null) {
                this.processNames.add(processName);
            }

            StartupSortStore sorter = this.startupSorter;
            if (sorter != null) {
                for (StartupTask startup : sorter.result) {
                    // A task with no processes runs in any process; otherwise it needs at least
                    // one name shared with the names gathered so far. Each start call checks the
                    // whole sorted list again.
                    if (startup.isEnabled() && (startup.processes() == null || !java.util.Collections.disjoint(this.processNames, startup.processes()))) {
                        ((StartupTracker) this.resultsLazy.getValue()).dispatch(startup, sorter);
                    }
                }
            }
        }

        return this;
    }

    // 将受检异常原样抛出, 无需在方法签名中声明
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
