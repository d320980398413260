package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A shared no-argument action that does nothing and returns kotlin.Unit.INSTANCE. Use INSTANCE rather than new
 * instances.
 */
public final class UnitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitAction INSTANCE;

    static {
        AppMethodBeat.i(46062);
        INSTANCE = new UnitAction();
        AppMethodBeat.o(46062);
    }

    public UnitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(46050);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(46050);
        return qVar;
    }
}
