/*
 * A Function1 that accepts a non-null String, ignores it and returns Unit. The shared INSTANCE
 * serves wherever such a callback is required but no action is wanted.
 */
package app.privacy;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringCallback extends Lambda implements Function1
{
    public static final NoOpStringCallback INSTANCE;
    
    static {
        AppMethodBeat.i(30318);
        INSTANCE = new NoOpStringCallback();
        AppMethodBeat.o(30318);
    }
    
    public NoOpStringCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        AppMethodBeat.i(30304);
        // A non-String argument throws ClassCastException here; a null one passes the cast but
        // fails the check below.
        String it = (String) value;
        AppMethodBeat.i(30309);
        Intrinsics.checkNotNullParameter(it, "it");
        AppMethodBeat.o(30309);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(30304);
        return unit;
    }
}
