/*
 * Shared zero-argument initializer for the lazy in BlockVideoHolder. invoke runs on the first
 * access to lazyValue or prefsLazy, which are the same object, and the result is then reused. The
 * value comes from TraceHelper.newPrefsTraced for the "block_video" name.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;
import app.trace.util.TraceHelper;

public final class BlockVideoSupplier extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final BlockVideoSupplier INSTANCE;

    static {
        AppMethodBeat.i(42905);
        INSTANCE = new BlockVideoSupplier();
        AppMethodBeat.o(42905);
    }

    public BlockVideoSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Builds the lazily held "block_video" value through an outlined helper
        return TraceHelper.newPrefsTraced(42067, 42070, "block_video", 42070, 42067);
    }

}
