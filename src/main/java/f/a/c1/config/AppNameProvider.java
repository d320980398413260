/*
 * Reads the application name from string resources, as a lazy initializer shared through one
 * singleton instance.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppNameProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AppNameProvider INSTANCE;

    static {
        AppMethodBeat.i(45066);
        INSTANCE = new AppNameProvider();
        AppMethodBeat.o(45066);
    }

    public AppNameProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45054);
        AppMethodBeat.i(45059);
        NewsApplication.Companion companion = NewsApplication.Companion;
        // NewsApplication's context must be available when this first runs; a null result from
        // getString fails the check on the next line with an exception.
        String string = NewsApplication.Companion.getContext().getString(com.funnypuri.client.R.string.application_name);
        Intrinsics.checkNotNullExpressionValue(string, "NewsApplication.context.\u2026.string.application_name)");
        AppMethodBeat.o(45059);
        AppMethodBeat.o(45054);
        return string;
    }
}
