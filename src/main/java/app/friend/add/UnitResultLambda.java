/*
 * A shared zero-argument function that only returns Unit. Because it holds no state, a single
 * instance, INSTANCE, is built once in the static initializer and can be passed wherever a
 * Function0 callback is needed without creating a new object.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitResultLambda extends Lambda implements Function0 {
    public static final UnitResultLambda INSTANCE;

    static {
        AppMethodBeat.i(42776);
        INSTANCE = new UnitResultLambda();
        AppMethodBeat.o(42776);
    }

    public UnitResultLambda() {
        super(0);
    }

    @Override // k1.w.b.Function0
    public Object invoke() {
        AppMethodBeat.i(42765);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42765);
        return unit;
    }
}
