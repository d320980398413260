/*
 * Lazy initializer for the shared watch timer: it creates a WatchTimer only when
 * UserUtils.isSameDayAsOpen() is true and returns null otherwise.
 */
package app.watchtime;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UserUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WatchTimerFactory extends Lambda implements Function0 {
    public static final WatchTimerFactory instance;

    static {
        AppMethodBeat.i(32124);
        instance = new WatchTimerFactory();
        AppMethodBeat.o(32124);
    }

    public WatchTimerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32117);
        AppMethodBeat.i(32119);
        WatchTimer watchTimer = UserUtils.isSameDayAsOpen() ? new WatchTimer() : null;
        AppMethodBeat.o(32119);
        AppMethodBeat.o(32117);
        return watchTimer;
    }
}
