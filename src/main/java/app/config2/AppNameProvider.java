package app.config2;

import app.config.spi.AppInfo;

import k1.w.b.Function0;
import k1.w.c.Lambda;

/**
 * Supplies appName$delegate from getAppName on the shared AppInfo, read on first access.
 */
public final class AppNameProvider extends Lambda implements Function0<String> {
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
