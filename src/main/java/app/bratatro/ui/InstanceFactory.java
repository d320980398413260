/*
 * Kotlin no-argument function object whose invoke builds a new StickerDataManager; its one static
 * instance is the factory that StickerDataManager's lazy singleton calls.
 */
package app.bratatro.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final InstanceFactory instance;

    static {
        AppMethodBeat.i(35719);
        instance = new InstanceFactory();
        AppMethodBeat.o(35719);
    }

    public InstanceFactory() {
        super(0);
    }

    @Override
    public StickerDataManager invoke() {
        AppMethodBeat.i(35711);
        AppMethodBeat.i(35714);
        // Each call makes a fresh manager; it is shared only because the lazy calls this once.
        StickerDataManager stickerDataManager = new StickerDataManager();
        AppMethodBeat.o(35714);
        AppMethodBeat.o(35711);
        return stickerDataManager;
    }
}
