/*
 * Each task's TaskCostModel is created on submit and then stamped with run start and end from
 * SystemClock.elapsedRealtime, so the gaps give queue wait and run time in milliseconds. The
 * record methods are called in the order submit, start, end; start and end only stamp a model that
 * submit created.
 */
package app.core.startup.utils;

import android.os.SystemClock;

import app.kit.startup.model.TaskCostModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The timings of the start-up tasks of one run, keyed by task. Recorded only while enabled, that is
 * while a TaskCostListener is configured.
 */
public final class StartupCostTimes {
    public static final StartupCostTimes INSTANCE = new StartupCostTimes();
    public static volatile boolean enabled;
    public static final Map<String, TaskCostModel> costTimes = new ConcurrentHashMap<>();

    private StartupCostTimes() {
    }

    public static void recordSubmit(String key, String name, boolean mainThread) {
        if (enabled) costTimes.put(key, new TaskCostModel(name, mainThread, SystemClock.elapsedRealtime()));
    }

    public static void recordStart(String key) {
        // If enabled was off at submit, no model exists and this does nothing.
        TaskCostModel model = enabled ? costTimes.get(key) : null;
        if (model != null) model.runStartTime = SystemClock.elapsedRealtime();
    }

    public static void recordEnd(String key) {
        TaskCostModel model = enabled ? costTimes.get(key) : null;
        if (model != null) model.endTime = SystemClock.elapsedRealtime();
    }

    public static List<TaskCostModel> all() {
        // A copy, in map order rather than task order.
        return new ArrayList<>(costTimes.values());
    }
}
