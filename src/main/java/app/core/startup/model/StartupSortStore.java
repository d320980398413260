package app.core.startup.model;

import app.startup2.task.StartupTask;

import java.util.List;
import java.util.Map;

/**
 * The sorted start-up graph: tasks in dispatch order, each task by key, and for each key the keys
 * of the tasks that depend on it.
 */
public final class StartupSortStore {
    public final List<StartupTask<?>> result;
    public final Map<String, StartupTask<?>> startupMap;
    public final Map<String, List<String>> dependenceMap;

    public StartupSortStore(List result, Map startupMap, Map dependenceMap) {
        this.result = result;
        this.startupMap = startupMap;
        this.dependenceMap = dependenceMap;
    }
}
