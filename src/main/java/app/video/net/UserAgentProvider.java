/*
 * Builds the User-Agent value for CacheHitTracker's USER_AGENT lazy: a fixed prefix followed by
 * the app version name read from AppContext.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserAgentProvider extends Lambda<String> implements Function0<String> {
    public static final UserAgentProvider INSTANCE;

    static {
        AppMethodBeat.i(59288);
        INSTANCE = new UserAgentProvider();
        AppMethodBeat.o(59288);
    }

    public UserAgentProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        AppMethodBeat.i(59273);
        AppMethodBeat.i(59279);
        // The version is read only once, when the lazy first runs; for example, a version name of
        // "3.2" yields the prefix followed by "3.2".
        String userAgent = "zili/" + (String) AppContext.versionName.getValue();
        AppMethodBeat.o(59279);
        AppMethodBeat.o(59273);
        return userAgent;
    }
}
