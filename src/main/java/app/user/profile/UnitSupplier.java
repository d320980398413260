/*
 * Shared zero-argument function that does nothing and returns Unit.INSTANCE, for callers that need
 * a Function0 without any action.
 */
package app.user.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier INSTANCE;

    static {
        AppMethodBeat.i(40309);
        INSTANCE = new UnitSupplier();
        AppMethodBeat.o(40309);
    }

    public UnitSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppMethodBeat.i(40299);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40299);
        return unit;
    }
}
