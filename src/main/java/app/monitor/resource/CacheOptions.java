/*
 * Holds the resource monitor's options as mutable public fields: an enabled flag, a visibility
 * flag and a timestamp. Instances are shared by reference, so LazyStateHolder.registerConfig
 * changes isVisible on the caller's own object.
 */
package app.monitor.resource;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheOptions {
    /**
     * Created once when the class loads; it holds no state.
     */
    public static final Companion Companion;
    public boolean isEnabled;
    public boolean isVisible;
    public long timestamp;

    static {
        AppMethodBeat.i(43877);
        Companion = new Companion((DefaultConstructorMarker) null);
        AppMethodBeat.o(43877);
    }

    public CacheOptions(boolean isEnabled, boolean isVisible, boolean extraFlag, boolean otherFlag, long timestamp, int flags) {
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.timestamp = timestamp;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
