package app.blacklist;


import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BlockVideoHolder {
    public static final BlockVideoHolder INSTANCE;

    /**
     * Built once, in the static initializer, from BlockVideoSupplier.INSTANCE.
     */
    public static final kotlin.Lazy lazyValue;
    /** The same lazy, under the name the share dialog reads it by. */
    public static final kotlin.Lazy prefsLazy;

    static {
        AppMethodBeat.i(42032);
        INSTANCE = new BlockVideoHolder();
        lazyValue = kotlin.LazyKt.lazy(BlockVideoSupplier.INSTANCE);
        prefsLazy = lazyValue;
        AppMethodBeat.o(42032);
    }

}
