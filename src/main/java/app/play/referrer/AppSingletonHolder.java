/*
 * Holds one instance in INSTANCE, created when the class is initialized; it has no other members.
 */
package app.play.referrer;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AppSingletonHolder {
    public static final AppSingletonHolder INSTANCE;

    static {
        AppMethodBeat.i(39443);
        INSTANCE = new AppSingletonHolder();
        AppMethodBeat.o(39443);
    }
}
