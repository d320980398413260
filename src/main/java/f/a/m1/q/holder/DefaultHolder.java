/*
 * An eagerly created singleton with no state, reached through INSTANCE.
 */
package f.a.m1.q.holder;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE;

    static {
        AppMethodBeat.i(32998);
        INSTANCE = new DefaultHolder();
        AppMethodBeat.o(32998);
    }
}
