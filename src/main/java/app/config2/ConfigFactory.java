/*
 * Initializer of AppContext.config$delegate, the single AppInfo that every other AppContext
 * provider reads. It calls configProvider.create() once; checkNotNull throws NullPointerException
 * when configProvider is still null.
 */
package app.config2;

import app.config.spi.AppInfo;
import app.factory2.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigFactory extends Lambda<AppInfo> implements Function0<AppInfo> {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    public ConfigFactory() {
        super(0);
    }

    @Override
    public final AppInfo invoke() {
        AppContext appContext = AppContext.instance;
        Factory<AppInfo> factory = AppContext.configProvider;
        Intrinsics.checkNotNull(factory);
        return factory.create();
    }
}
