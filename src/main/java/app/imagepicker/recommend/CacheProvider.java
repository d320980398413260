/*
 * A stateless zero-argument Kotlin function whose invoke returns the SelectionSpec singleton.
 * ImageRecommendAdapter passes the shared INSTANCE to a lazy delegate, so the spec is looked up
 * once, on first use.
 */
package app.imagepicker.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;

public final class CacheProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CacheProvider INSTANCE;

    public CacheProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43798);
        AppMethodBeat.i(43803);
        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        AppMethodBeat.o(43803);
        AppMethodBeat.o(43798);
        return selectionSpec;
    }

    static {
        AppMethodBeat.i(43811);
        INSTANCE = new CacheProvider();
        AppMethodBeat.o(43811);
    }
}
