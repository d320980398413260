package app.push.config;

import k1.s.CollectionsKt;
import k1.w.c.Lambda;
import k1.w.b.Function0;

public final class HourListInit extends Lambda implements Function0 {
    public static final HourListInit INSTANCE = new HourListInit();
    public HourListInit() {
        super(0);
    }
    @Override
    public Object invoke() {
        // creatorResetHour as a list, evaluated once on the first read of hourList.
        return CollectionsKt.toList(PushConfig.getConfigValue(PushConfig.instance).creatorResetHour);
    }
}
