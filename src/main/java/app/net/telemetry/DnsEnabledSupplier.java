/*
 * Supplies the DNS reporting switch for DnsEventListener, true exactly when
 * AppContext.instance.isDevBuild() is true. The listener holds it in a lazy, so the flag is read
 * once per listener.
 */
package app.net.telemetry;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config2.AppContext;

public final class DnsEnabledSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DnsEnabledSupplier instance;

    public DnsEnabledSupplier() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        AppMethodBeat.i(49969);
        AppMethodBeat.i(49975);
        boolean isDevBuild = AppContext.instance.isDevBuild();
        AppMethodBeat.o(49975);
        // Boxed because Function0 returns an object; DnsEventListener unboxes it in isEnabled.
        Boolean valueOf = Boolean.valueOf(isDevBuild);
        AppMethodBeat.o(49969);
        return valueOf;
    }

    static {
        AppMethodBeat.i(49983);
        instance = new DnsEnabledSupplier();
        AppMethodBeat.o(49983);
    }
}
