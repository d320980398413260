/*
 * Singleton zero-argument Kotlin function that builds the Prefs store named "mint_open_insert".
 * SplashAdStats wraps it in LazyKt.lazy, so the store is created on first use and then reused.
 */
package splash.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MintOpenInsertConfigProvider extends Lambda implements Function0 {
    public static final MintOpenInsertConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(32545);
        INSTANCE = new MintOpenInsertConfigProvider();
        AppMethodBeat.o(32545);
    }

    public MintOpenInsertConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32532);
        AppMethodBeat.i(32537);
        // Each invoke builds a new Prefs instance; only the lazy wrapper limits this to one.
        Prefs prefs = new Prefs("mint_open_insert");
        AppMethodBeat.o(32537);
        AppMethodBeat.o(32532);
        return prefs;
    }
}
