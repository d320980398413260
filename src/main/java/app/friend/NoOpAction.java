/*
 * A zero-argument function that does nothing and returns Unit. Its shared INSTANCE, built in the
 * static block, can be passed wherever a Function0 callback is required.
 */
package app.friend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE;

    @Override
    public Object invoke() {
        AppMethodBeat.i(42849);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42849);
        return unit;
    }

    static {
        AppMethodBeat.i(42862);
        INSTANCE = new NoOpAction();
        AppMethodBeat.o(42862);
    }

    public NoOpAction() {
        super(0);
    }
}
