package app.analytics.facebook;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.i;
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
        // The argument must be an i, and the value from c() must be a CharSequence. Otherwise a
        // cast throws ClassCastException.
        i iVar = (i) obj;
        AppMethodBeat.i(39327);
        CharSequence str = (CharSequence) iVar.c();
        AppMethodBeat.o(39327);
        AppMethodBeat.o(39322);
        return str;
    }
}
