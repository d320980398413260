/*
 * Supplies exposeEnable from the shared config as the enableFlag value, which is computed on first
 * access and then kept.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FlagInit extends Lambda implements Function0 {
    public static final FlagInit INSTANCE = new FlagInit();
    public FlagInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).exposeEnable;
    }
}
