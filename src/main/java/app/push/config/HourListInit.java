/*
 * Copies creatorResetHour from the shared config into a list, computed on the first access of
 * hourList and returned by getHourList.
 */
package app.push.config;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class HourListInit extends Lambda implements Function0 {
    public static final HourListInit INSTANCE = new HourListInit();
    public HourListInit() {
        super(0);
    }
    @Override
    public Object invoke() {
        return CollectionsKt.toList(PushConfig.getConfigValue(PushConfig.instance).creatorResetHour);
    }
}
