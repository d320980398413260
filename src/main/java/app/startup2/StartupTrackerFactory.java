/*
 * Lazily builds the manager's StartupTracker from the manager's context, latch, task count, cost
 * listener and process-name set.
 */
package app.startup2;

import android.content.Context;

import app.core.startup.dispatch.StartupTracker;
import app.kit.startup.listener.TaskCostListener;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * dispatch.StartupTracker 的延迟创建类
 */
public final class StartupTrackerFactory extends Lambda implements Function0 {
    public final StartupManager manager;

    public StartupTrackerFactory(StartupManager manager) {
        super(0);
        this.manager = manager;
    }

    /**
     * Called by the manager's lazy on first access; checkNotNull throws if start has not yet made
     * the latch. It passes the manager's own processNames set, not a copy, and uses the list size
     * rather than taskCount.
     */
    @Override public Object invoke() {
        Context context = this.manager.context;
        CountDownLatch countDownLatch = this.manager.countDownLatch;
        Intrinsics.checkNotNull(countDownLatch);
        int size = this.manager.startupList.size();
        TaskCostListener listener = this.manager.config.listener;
        Set<String> processNames = this.manager.processNames;
        return new StartupTracker(context, countDownLatch, size, listener, processNames);
    }
}
