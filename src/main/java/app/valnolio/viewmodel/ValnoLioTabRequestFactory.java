/*
 * Supplies the initializer for the view model's lazy tab request: a zero-argument function whose
 * invoke builds a new ValnoLioTabListRequest each time it is called.
 */
package app.valnolio.viewmodel;

import f.a.m1.u.o1.valnolio.ValnoLioTabListRequest;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValnoLioTabRequestFactory extends Lambda implements Function0 {
    /**
     * A single shared instance with no state, so each view model can pass the same function to
     * lazy.
     */
    public static final ValnoLioTabRequestFactory INSTANCE;

    static {
        AppMethodBeat.i(37846);
        INSTANCE = new ValnoLioTabRequestFactory();
        AppMethodBeat.o(37846);
    }

    public ValnoLioTabRequestFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(37835);
        AppMethodBeat.i(37839);
        ValnoLioTabListRequest valnoLioTabListRequest = new ValnoLioTabListRequest();
        AppMethodBeat.o(37839);
        AppMethodBeat.o(37835);
        return valnoLioTabListRequest;
    }
}
