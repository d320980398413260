package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A shared no-argument action that does nothing and returns k1.q.a. Use INSTANCE rather than new
 * instances.
 */
public final class UnitAction extends k1.w.c.l implements k1.w.b.a {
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
        k1.q qVar = k1.q.a;
        AppMethodBeat.o(46050);
        return qVar;
    }
}
