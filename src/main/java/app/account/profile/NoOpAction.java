package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A no-argument action that does nothing and returns kotlin.Unit.INSTANCE. LoginGatedObserver passes it as the
 * failure action, so a failed login has no effect.
 */
public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45282);
        return qVar;
    }
}
