package app.push.config;

import k1.w.c.Lambda;
import k1.w.b.Function0;

public final class IndexOffsetInit extends Lambda implements Function0 {
    public static final IndexOffsetInit INSTANCE = new IndexOffsetInit();
    public IndexOffsetInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        // heavyUserDay counts back from the end of the click-date list; 0 never finds a date.
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserDay;
    }
}
