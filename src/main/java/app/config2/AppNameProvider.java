/*
 * Kotlin zero-argument function serving as the initializer of AppContext.appName$delegate; it
 * returns getAppName() from the cached AppInfo, which triggers ConfigFactory on the first config
 * read.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppNameProvider extends Lambda<String> implements Function0<String> {
    public static final AppNameProvider INSTANCE = new AppNameProvider();

    public AppNameProvider() {
        super(0);
    }

    @Override
    public String invoke() {
        AppContext appContext = AppContext.instance;
        return ((AppInfo) AppContext.config$delegate.getValue()).getAppName();
    }
}
