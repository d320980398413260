/*
 * Holds one eagerly created instance in a static field; the private constructor prevents any other
 * instance.
 */
package app.teltalio;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TeltaLioSingleton {
    public static final TeltaLioSingleton instance;

    static {
        AppMethodBeat.i(35092);
        instance = new TeltaLioSingleton();
        AppMethodBeat.o(35092);
    }

    private TeltaLioSingleton() {
    }
}
