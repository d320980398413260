/*
 * Lazy initializer that builds the Prefs store named push_unique through TraceHelper.
 * PushUniqueCache keeps its result in the prefs field.
 */
package app.push.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PushPrefsProvider extends Lambda implements Function0 {
    public static final PushPrefsProvider INSTANCE;

    static {
        AppMethodBeat.i(47938);
        INSTANCE = new PushPrefsProvider();
        AppMethodBeat.o(47938);
    }

    public PushPrefsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The numeric arguments are passed unchanged to TraceHelper along with the store name.
        return TraceHelper.newPrefsTraced(47928, 47931, "push_unique", 47931, 47928);
    }
}
