/*
 * Supplies heavyUserExposeRate from the shared config as cappedLimit, the percent chance
 * isPushAllowed uses for users with a recent click.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CappedLimitInit extends Lambda implements Function0 {
    public static final CappedLimitInit INSTANCE = new CappedLimitInit();
    public CappedLimitInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserExposeRate;
    }
}
