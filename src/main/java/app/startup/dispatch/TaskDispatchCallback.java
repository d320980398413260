/*
 * Callback that receives a startup task, its result and the sorted task store.
 */
package app.startup.dispatch;

import app.core.startup.model.StartupSortStore;
import app.startup2.task.StartupTask;

public interface TaskDispatchCallback {
    void dispatch(StartupTask<?> startup, Object result, StartupSortStore sortStore);
}
