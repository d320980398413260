package app.valnolio;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory (super(0)). Its shared INSTANCE is the initializer ValnoLioPrefs hands
 * to its lazy holder.
 */
public final class ValnoLioPrefsInitializer extends Lambda implements Function0 {
    public static final ValnoLioPrefsInitializer INSTANCE;

    static {
        AppMethodBeat.i(37870);
        INSTANCE = new ValnoLioPrefsInitializer();
        AppMethodBeat.o(37870);
    }

    public ValnoLioPrefsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        // opens the "follow_shot" preferences
        return TraceHelper.newPrefsTraced(37860, 37865, "follow_shot", 37865, 37860);
    }
}
