package app.blacklist;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BlockVideoHolder {
    public static final BlockVideoHolder INSTANCE;

    /**
     * Built once, in the static initializer, from BlockVideoSupplier.INSTANCE.
     */
    public static final k1.e lazyValue;

    static {
        AppMethodBeat.i(42032);
        INSTANCE = new BlockVideoHolder();
        lazyValue = AppCompatDelegateImpl.h.j0(BlockVideoSupplier.INSTANCE);
        AppMethodBeat.o(42032);
    }

}
