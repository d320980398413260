/*
 * Gives a single Prefs store named "login_account". LoginAccountCacheFactory builds it on the
 * first getCache call, and every later call returns the same object.
 */
package app.account.phone;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

public final class LoginAccountCache {
    public static final LoginAccountCache INSTANCE;
    public static final Lazy cacheLazy;

    static {
        AppMethodBeat.i(42237);
        INSTANCE = new LoginAccountCache();
        // Nothing is built until getCache first calls getValue.
        cacheLazy = kotlin.LazyKt.lazy(LoginAccountCacheFactory.INSTANCE);
        AppMethodBeat.o(42237);
    }

    public final Prefs getCache() {
        AppMethodBeat.i(42215);
        Prefs prefs = (Prefs) cacheLazy.getValue();
        AppMethodBeat.o(42215);
        return prefs;
    }
}
