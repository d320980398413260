/*
 * Lazy initializer that returns the registry's stored application context; it throws a
 * NullPointerException if appContext was not set before the first read.
 */
package app.solnolor;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextProvider extends Lambda implements Function0 {
    public static final ContextProvider INSTANCE = new ContextProvider();

    public ContextProvider() {
        super(0);
    }

    public final Context invoke() {
        Context context = SolnoLorRegistry.INSTANCE.appContext;
        if (context == null) {
            Intrinsics.throwNpe();
        }

        return context;
    }
}
