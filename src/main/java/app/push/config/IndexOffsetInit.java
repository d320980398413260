/*
 * Supplies heavyUserDay as indexOffset, which isPushAllowed subtracts from the click-date count to
 * choose which stored date to check.
 */
package app.push.config;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class IndexOffsetInit extends Lambda implements Function0 {
    public static final IndexOffsetInit INSTANCE = new IndexOffsetInit();
    public IndexOffsetInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return PushConfig.getConfigValue(PushConfig.instance).heavyUserDay;
    }
}
