/*
 * A stateless zero-argument Kotlin function object whose invoke only returns Unit. One shared
 * INSTANCE is built in the static initializer, so callers can reuse it instead of creating new
 * objects.
 */
package app.feed.following;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier INSTANCE;

    static {
        AppMethodBeat.i(43167);
        INSTANCE = new UnitSupplier();
        AppMethodBeat.o(43167);
    }

    public UnitSupplier() {
        // Passing 0 gives the lambda an arity of zero, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43159);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(43159);
        return unit;
    }
}
