package app.webgame.callback;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.n.a.a.c;

/**
 * Stateless no-op; a(String) ignores its argument, so the single INSTANCE is shared.
 */
public final class EmptyCallback implements c {
    public static final EmptyCallback INSTANCE;

    @Override
    public final void a(String str) {
    }

    static {
        AppMethodBeat.i(41163);
        INSTANCE = new EmptyCallback();
        AppMethodBeat.o(41163);
    }
}
