/*
 * Initializer for AppContext.versionCode$delegate, unboxed by AppContext.getVersionCode(): boxes
 * getVersionCode() from the cached AppInfo, computed once per process.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VersionCodeProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final VersionCodeProvider INSTANCE = new VersionCodeProvider();

    public VersionCodeProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        AppContext appContext = AppContext.instance;
        return Integer.valueOf(((AppInfo) AppContext.config$delegate.getValue()).getVersionCode());
    }
}
