/*
 * Holds one state of a list load: a status, the current items, an optional error, and flags for
 * end reached, refresh in progress and caching. Companion.success builds the success case through
 * the mask constructor.
 */
package app.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class ListResource<T> {
    public static final Companion Companion;
    public final ResourceStatus status;
    /**
     * data is the only mutable field; all other state is fixed at construction.
     */
    public List<T> data;
    public final Throwable throwable;
    public final boolean endReached;
    public final boolean refreshing;
    public final boolean cacheEnabled;

    static {
        AppMethodBeat.i(49936);
        Companion = new Companion(null);
        AppMethodBeat.o(49936);
    }

    public ListResource(ResourceStatus status, List<T> data, Throwable throwable, boolean endReached, boolean refreshing, boolean cacheEnabled) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        AppMethodBeat.i(49927);
        this.status = status;
        this.data = data;
        this.throwable = throwable;
        this.endReached = endReached;
        this.refreshing = refreshing;
        this.cacheEnabled = cacheEnabled;
        AppMethodBeat.o(49927);
    }

    // Bit 16 of the mask makes refreshing false, bit 32 makes cacheEnabled true
    public ListResource(ResourceStatus status, List data, Throwable throwable, boolean endReached, boolean refreshing, boolean cacheEnabled, int mask) {
        // Example: mask 32 has bit 16 clear and bit 32 set, so refreshing passes through unchanged
        // while cacheEnabled becomes true whatever was passed; mask 48 would also force refreshing
        // to false.
        this(status, data, throwable, endReached, (mask & 16) != 0 ? false : refreshing, (mask & 32) != 0 ? true : cacheEnabled);
        AppMethodBeat.i(49933);
        AppMethodBeat.o(49933);
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final <T> ListResource<T> success(List<T> list, boolean endReached, boolean refreshing) {
            AppMethodBeat.i(49771);
            // Passes cacheEnabled false, but mask 32 overrides it, so every result from success
            // has cacheEnabled true.
            ListResource<T> listResource = new ListResource<>(ResourceStatus.SUCCESS, list, null, endReached, refreshing, false, 32);
            AppMethodBeat.o(49771);
            return listResource;
        }
    }
}
