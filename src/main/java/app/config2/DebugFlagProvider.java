/*
 * Initializer for AppContext.debugFlag$delegate: boxes the cached AppInfo's isDebugBuild() value,
 * which is distinct from the isDebug() flag that AppContext.getIsDebug() reads.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DebugFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DebugFlagProvider INSTANCE = new DebugFlagProvider();

    public DebugFlagProvider() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        AppContext appContext = AppContext.instance;
        return Boolean.valueOf(((AppInfo) AppContext.config$delegate.getValue()).isDebugBuild());
    }
}
