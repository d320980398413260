package app.push.config;

import k1.w.c.Lambda;
import k1.w.b.Function0;

public final class HourCapInit extends Lambda implements Function0 {
    public static final HourCapInit INSTANCE = new HourCapInit();
    public HourCapInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        // heavyUserWindow is the most days since the chosen click that still count as recent.
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserWindow;
    }
}
