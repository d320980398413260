/*
 * Supplies heavyUserWindow as hourCap, the largest number of days since the chosen click date that
 * isPushAllowed still treats as recent.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class HourCapInit extends Lambda implements Function0 {
    public static final HourCapInit INSTANCE = new HourCapInit();
    public HourCapInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserWindow;
    }
}
