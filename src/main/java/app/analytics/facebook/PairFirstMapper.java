package app.analytics.facebook;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

/** Maps a pair to its first element. */
public final class PairFirstMapper extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final PairFirstMapper INSTANCE;

    static {
        AppMethodBeat.i(39334);
        INSTANCE = new PairFirstMapper();
        AppMethodBeat.o(39334);
    }

    public PairFirstMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(39322);
        // The argument must be a Pair, and its first value a CharSequence. Otherwise a cast throws
        // ClassCastException.
        Pair iVar = (Pair) obj;
        AppMethodBeat.i(39327);
        CharSequence str = (CharSequence) iVar.getFirst();
        AppMethodBeat.o(39327);
        AppMethodBeat.o(39322);
        return str;
    }
}
