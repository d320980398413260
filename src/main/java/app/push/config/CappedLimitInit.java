package app.push.config;

import k1.w.c.Lambda;
import k1.w.b.Function0;

public final class CappedLimitInit extends Lambda implements Function0 {
    public static final CappedLimitInit INSTANCE = new CappedLimitInit();
    public CappedLimitInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        // heavyUserExposeRate is the percent isPushAllowed uses when the chosen click is recent.
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserExposeRate;
    }
}
