package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A no-argument action that does nothing and returns k1.q.a. LoginGatedObserver passes it as the
 * failure action, so a failed login has no effect.
 */
public final class NoOpAction extends k1.w.c.l implements k1.w.b.a {
    public static final NoOpAction INSTANCE;

    static {
        AppMethodBeat.i(45292);
        INSTANCE = new NoOpAction();
        AppMethodBeat.o(45292);
    }

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45282);
        k1.q qVar = k1.q.a;
        AppMethodBeat.o(45282);
        return qVar;
    }
}
