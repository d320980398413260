/*
 * Supplies exposeRate from the shared config as fallbackLimit, the percent chance isPushAllowed
 * uses for users without a recent click.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DayLimitInit extends Lambda implements Function0 {
    public static final DayLimitInit INSTANCE = new DayLimitInit();
    public DayLimitInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).exposeRate;
    }
}
