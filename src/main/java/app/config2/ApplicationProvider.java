/*
 * Initializer for AppContext.application$delegate: returns the Application held by the cached
 * AppInfo, so AppContext.getApplication() throws through ConfigFactory if configProvider is still
 * null.
 */
package app.config2;

import android.app.Application;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplicationProvider extends Lambda<Application> implements Function0<Application> {
    public static final ApplicationProvider INSTANCE = new ApplicationProvider();

    public ApplicationProvider() {
        super(0);
    }

    @Override
    public final Application invoke() {
        AppContext appContext = AppContext.instance;
        return ((AppInfo) AppContext.config$delegate.getValue()).getApplication();
    }
}
