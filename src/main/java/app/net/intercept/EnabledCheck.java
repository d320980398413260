/*
 * A singleton no-argument Kotlin function that returns whether the app is a dev build, boxed as a
 * Boolean. RetryInterceptor wraps it in a lazy value, so each interceptor reads the flag only
 * once.
 */
package app.net.intercept;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnabledCheck extends Lambda implements Function0 {

    public static final EnabledCheck INSTANCE;

    static {
        AppMethodBeat.i(50037);
        INSTANCE = new EnabledCheck();
        AppMethodBeat.o(50037);
    }

    public EnabledCheck() {
        // Arity 0 tells the Kotlin Lambda base that the function takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(50026);
        AppMethodBeat.i(50031);
        boolean enabled = AppContext.instance.isDevBuild();
        AppMethodBeat.o(50031);
        Boolean result = Boolean.valueOf(enabled);
        AppMethodBeat.o(50026);
        return result;
    }
}
