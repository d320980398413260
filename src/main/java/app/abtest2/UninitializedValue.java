/*
 * Sentinel singleton, compared by identity, marking an AbTestLazy value that is not yet computed.
 */
package app.abtest2;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE;

    static {
        AppMethodBeat.i(49362);
        INSTANCE = new UninitializedValue();
        AppMethodBeat.o(49362);
    }
}
