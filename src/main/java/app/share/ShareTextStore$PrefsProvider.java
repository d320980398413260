/*
 * Kotlin Function0 singleton that ShareTextStore passes to lazy(). Each invoke builds a new Prefs
 * over the "sp_share" store, and the lazy delegate runs it once and caches the result.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShareTextStore$PrefsProvider extends Lambda implements Function0 {
    public static final ShareTextStore$PrefsProvider instance;

    static {
        AppMethodBeat.i(29713);
        instance = new ShareTextStore$PrefsProvider();
        AppMethodBeat.o(29713);
    }


    public ShareTextStore$PrefsProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(29698);
        AppMethodBeat.i(29703);
        Prefs prefs = new Prefs("sp_share");
        AppMethodBeat.o(29703);
        AppMethodBeat.o(29698);
        return prefs;
    }
}
