/*
 * Lambda factory whose invoke asks TraceHelper.createPrefs for the preferences store named
 * sp_assistant; WatchHistoryStore wraps it in a Kotlin lazy, so it is created on the first
 * getHelper call.
 */
package app.alvenia;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferenceHelperFactory extends Lambda implements Function0 {
    public static final PreferenceHelperFactory INSTANCE;

    static {
        AppMethodBeat.i(45289);
        INSTANCE = new PreferenceHelperFactory();
        AppMethodBeat.o(45289);
    }

    public PreferenceHelperFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TraceHelper.createPrefs(44663, 45283, "sp_assistant", 45283, 44663);
    }
}
