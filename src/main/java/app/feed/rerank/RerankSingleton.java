/*
 * Exposes one eagerly created instance; the class holds no state or behaviour.
 */
package app.feed.rerank;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RerankSingleton {
    public static final RerankSingleton INSTANCE;

    static {
        AppMethodBeat.i(38200);
        INSTANCE = new RerankSingleton();
        AppMethodBeat.o(38200);
    }
}
