/*
 * Initializer for AppContext.devBuild$delegate, read by AppContext.isDevBuild(): boxes
 * isDevBuild() from the cached AppInfo, computed once and reused afterwards.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DevBuildProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DevBuildProvider INSTANCE = new DevBuildProvider();

    public DevBuildProvider() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        AppContext appContext = AppContext.instance;
        return Boolean.valueOf(((AppInfo) AppContext.config$delegate.getValue()).isDevBuild());
    }
}
