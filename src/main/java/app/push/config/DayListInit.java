/*
 * Copies resetHour from the shared config into a list, computed on the first access of dayList and
 * returned by getDayList.
 */
package app.push.config;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DayListInit extends Lambda implements Function0 {
    public static final DayListInit INSTANCE = new DayListInit();
    public DayListInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return CollectionsKt.toList(PushConfig.getConfigValue(PushConfig.instance).resetHour);
    }
}
