/*
 * Initializer for AppContext.flavor$delegate: returns getFlavor() from the cached AppInfo,
 * computed on first read of the lazy and reused afterwards.
 */
package app.config2;

import app.config.spi.AppInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlavorProvider extends Lambda<String> implements Function0<String> {
    public static final FlavorProvider INSTANCE = new FlavorProvider();

    public FlavorProvider() {
        super(0);
    }

    @Override
    public String invoke() {
        AppContext appContext = AppContext.instance;
        return ((AppInfo) AppContext.config$delegate.getValue()).getFlavor();
    }
}
