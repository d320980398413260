/*
 * Supplies whether PopularVideoManager reports its feature as enabled, queried afresh on each
 * invoke. The supplier captures no item or other state, so one shared INSTANCE, built in the
 * static initializer, serves every caller.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.god.PopularVideoManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagSupplier extends Lambda implements Function0 {
    public static final FlagSupplier INSTANCE;

    static {
        AppMethodBeat.i(31901);
        INSTANCE = new FlagSupplier();
        AppMethodBeat.o(31901);
    }

    public FlagSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31891);
        AppMethodBeat.i(31895);
        boolean enabled = PopularVideoManager.isFeatureEnabled();
        AppMethodBeat.o(31895);
        Boolean invoke = enabled;
        AppMethodBeat.o(31891);
        return invoke;
    }
}
