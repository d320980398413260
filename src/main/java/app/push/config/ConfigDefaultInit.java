/*
 * Builds the display config once for configLazy. It asks configCache for one and falls back to a
 * default PushDisplayInfo when no factory is set or the factory returns null.
 */
package app.push.config;

import app.push.api.PushDisplayInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ConfigDefaultInit extends Lambda implements Function0 {
    public static final ConfigDefaultInit INSTANCE = new ConfigDefaultInit();
    public ConfigDefaultInit() {
        super(0);
    }
    @Override
    public Object invoke() {

        PushDisplayInfo display = null;
        // configCache must be assigned before configLazy is first read, because the lazy value
        // keeps whatever this first call returns.
        if (PushConfig.configCache != null) {
            display = PushConfig.configCache.create();
        }
        return display != null ? display : new PushDisplayInfo(
                false,
                0,
                false,
                0,
                null,
                0,
                0,
                0,
                false,
                0,
                null,
                0,
                4095);

    }
}
