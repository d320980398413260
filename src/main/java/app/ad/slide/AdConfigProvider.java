/*
 * Supplies the remote ad config for AdStrategy.adConfigLazy, so RemoteConfig.getAdConfig is called
 * once, on the first getConfig, and that object is reused afterwards.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdConfigProvider extends Lambda implements Function0 {
    public static final AdConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(32627);
        INSTANCE = new AdConfigProvider();
        AppMethodBeat.o(32627);
    }

    public AdConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32616);
        AppMethodBeat.i(32619);
        RemoteConfig.Config config = RemoteConfig.getAdConfig();
        AppMethodBeat.o(32619);
        AppMethodBeat.o(32616);
        return config;
    }
}
