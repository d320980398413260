package app.blacklist;


import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BlockVideoHolder {
    public static final BlockVideoHolder INSTANCE;

    /**
     * Built once, in the static initializer, from BlockVideoSupplier.INSTANCE.
     */
    public static final kotlin.Lazy lazyValue;

    static {
        AppMethodBeat.i(42032);
        INSTANCE = new BlockVideoHolder();
        lazyValue = kotlin.LazyKt.lazy(BlockVideoSupplier.INSTANCE);
        AppMethodBeat.o(42032);
    }

}
