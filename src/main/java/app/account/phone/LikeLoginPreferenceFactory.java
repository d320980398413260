/*
 * Initializer for LikeLoginPreference's lazy holder. Each invoke builds a new Prefs store named
 * "login_preference", so only the lazy wrapper keeps the app to one instance.
 */
package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LikeLoginPreferenceFactory extends Lambda implements Function0 {
    public static final LikeLoginPreferenceFactory INSTANCE;

    static {
        AppMethodBeat.i(42255);
        INSTANCE = new LikeLoginPreferenceFactory();
        AppMethodBeat.o(42255);
    }

    public LikeLoginPreferenceFactory() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.createPrefs(42246, 42249, "login_preference", 42249, 42246);
    }
}
