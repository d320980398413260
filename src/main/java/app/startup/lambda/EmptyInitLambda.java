/*
 * Callback that does nothing: its shared INSTANCE returns Unit and has no other effect. It can be
 * passed wherever a zero-argument callback is required but no work is wanted.
 */
package app.startup.lambda;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyInitLambda extends Lambda implements Function0 {
    public static final EmptyInitLambda INSTANCE;

    static {
        // The single instance is made once, when the class is first loaded.
        AppMethodBeat.i(43011);
        INSTANCE = new EmptyInitLambda();
        AppMethodBeat.o(43011);
    }

    public EmptyInitLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43001);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(43001);
        return unit;
    }
}
