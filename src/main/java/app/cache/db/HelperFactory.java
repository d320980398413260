/*
 * Kotlin zero-argument function that builds a CdnCacheDbHelper from the application context.
 * CdnCacheManager passes INSTANCE to a lazy value, so that value calls invoke once, although each
 * call of invoke makes a new helper.
 */
package app.cache.db;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HelperFactory extends Lambda implements Function0 {
    public static final HelperFactory INSTANCE;

    static {
        AppMethodBeat.i(58508);
        INSTANCE = new HelperFactory();
        AppMethodBeat.o(58508);
    }

    public HelperFactory() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        AppMethodBeat.i(58499);
        AppMethodBeat.i(58503);
        // The application context, not an activity, backs the helper, so the helper can outlive
        // any one screen.
        CdnCacheDbHelper helper = new CdnCacheDbHelper(AppContext.getApplication());
        AppMethodBeat.o(58503);
        AppMethodBeat.o(58499);
        return helper;
    }
}
