/*
 * Initializer for AdConfig.configHelperLazy: returns what TraceHelper.createPrefs builds for the
 * name "ad_server_config", which AdConfig casts to Prefs and reuses for all of its reads and
 * writes.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServerConfigProvider extends Lambda implements Function0 {
    public static final ServerConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(32737);
        INSTANCE = new ServerConfigProvider();
        AppMethodBeat.o(32737);
    }

    public ServerConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.createPrefs(32729, 32732, "ad_server_config", 32732, 32729);
    }
}
