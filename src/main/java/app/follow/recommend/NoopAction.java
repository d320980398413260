/*
 * A shared zero-argument Kotlin lambda whose invoke does nothing but return Unit. Because it holds
 * no state, the single INSTANCE can stand in wherever a Function0 callback is required but no
 * action is wanted.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction INSTANCE;

    static {
        AppMethodBeat.i(40603);
        INSTANCE = new NoopAction();
        AppMethodBeat.o(40603);
    }

    public NoopAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(40593);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40593);
        return unit;
    }
}
