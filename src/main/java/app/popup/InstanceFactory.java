/*
 * Supplies a new ShareConfig each time it is invoked, as a no-argument Kotlin function; INSTANCE
 * is the single shared object used to call it.
 */
package app.popup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda implements Function0 {
    public static final InstanceFactory INSTANCE;

    static {
        AppMethodBeat.i(34127);
        INSTANCE = new InstanceFactory();
        AppMethodBeat.o(34127);
    }

    public InstanceFactory() {
        super(0);
    }

    /**
     * Each call builds a separate ShareConfig, not the lazily held shared instance returned by
     * ShareConfig.getInstance.
     */
    @Override // k1.w.b.Function0
    public Object invoke() {
        AppMethodBeat.i(34119);
        AppMethodBeat.i(34121);
        ShareConfig shareConfig = new ShareConfig();
        AppMethodBeat.o(34121);
        AppMethodBeat.o(34119);
        return shareConfig;
    }
}
