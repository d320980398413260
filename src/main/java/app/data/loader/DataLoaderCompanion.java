/*
 * Holds a single Companion instance, created once at class load; Companion has no state or
 * methods.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DataLoaderCompanion {
    public static final Companion companion;

    static {
        AppMethodBeat.i(38887);
        companion = new Companion(null);
        AppMethodBeat.o(38887);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
