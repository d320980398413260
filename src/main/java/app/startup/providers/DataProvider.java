/*
 * Stateless singleton factory: each create call returns a new ImageViewLoader, so callers wanting
 * one shared loader must keep the result.
 */
package app.startup.providers;

import com.alnevia.startup.task.AppOnCreateTask;

import app.image.ImageViewLoader;
import app.factory2.Factory;

public final class DataProvider implements Factory {
    public static final DataProvider INSTANCE = new DataProvider();

    @Override
    public final Object create() {
        Object[] properties = AppOnCreateTask.delegatedProperties;
        return new ImageViewLoader();
    }
}
