package app.startup.dispatch;

import app.core.startup.model.StartupSortStore;
import app.core.startup.task.AndroidStartup;

public interface TaskDispatchCallback {
    /**
     * Receives a task, its result and the sort store it was dispatched from.
     */
    void dispatch(AndroidStartup<?> startup, Object result, StartupSortStore sortStore);
}
