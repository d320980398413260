/*
 * Supplies, as a zero-argument Kotlin function, whether developer mode is enabled, boxing the
 * result of DeveloperModeFragment.Companion.isEnabled. CollageLoader wraps the single shared
 * instance in a lazy value, so the flag is read only once.
 */
package feed.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.DeveloperModeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DebugEnabled extends Lambda implements Function0 {
    public static final DebugEnabled INSTANCE;

    static {
        AppMethodBeat.i(41627);
        INSTANCE = new DebugEnabled();
        AppMethodBeat.o(41627);
    }

    public DebugEnabled() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(41617);
        AppMethodBeat.i(41620);
        boolean c = DeveloperModeFragment.Companion.isEnabled();
        AppMethodBeat.o(41620);
        Boolean valueOf = Boolean.valueOf(c);
        AppMethodBeat.o(41617);
        return valueOf;
    }
}
