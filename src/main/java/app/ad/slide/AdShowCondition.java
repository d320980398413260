/*
 * Computes once, for AdStrategy.canShowLazy, whether the insert strategy allows ads at all.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdShowCondition extends Lambda implements Function0 {
    public static final AdShowCondition INSTANCE;

    static {
        AppMethodBeat.i(32582);
        INSTANCE = new AdShowCondition();
        AppMethodBeat.o(32582);
    }

    public AdShowCondition() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32571);
        AppMethodBeat.i(32576);
        AdStrategy adStrategy = AdStrategy.INSTANCE;
        // All three must hold: enabled, count above 0 and interval above 0. For example, enabled
        // with count 3 but interval 0 gives false. The strategy is read once for each check.
        boolean z = AdStrategy.cacheOf(adStrategy).isEnable() && AdStrategy.cacheOf(adStrategy).getCount() > 0 && AdStrategy.cacheOf(adStrategy).getInterval() > 0;
        AppMethodBeat.o(32576);
        Boolean valueOf = Boolean.valueOf(z);
        AppMethodBeat.o(32571);
        return valueOf;
    }
}
