/*
 * Stateless singleton factory: every create call builds a new ReportStore instead of returning a
 * shared one.
 */
package app.startup.providers;

import com.alnevia.startup.task.AppOnCreateTask;

import app.report.ReportStore;
import app.factory2.Factory;

public final class StoreProvider implements Factory {
    public static final StoreProvider INSTANCE = new StoreProvider();

    @Override
    public final Object create() {
        Object[] properties = AppOnCreateTask.delegatedProperties;
        return new ReportStore();
    }
}
