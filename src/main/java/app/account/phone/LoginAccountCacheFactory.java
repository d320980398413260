/*
 * Zero-argument initializer used by LoginAccountCache's lazy holder. Each invoke builds a fresh
 * Prefs store named "login_account", so repeated direct calls would yield separate objects.
 */
package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginAccountCacheFactory extends Lambda implements Function0 {
    public static final LoginAccountCacheFactory INSTANCE;

    static {
        AppMethodBeat.i(42242);
        INSTANCE = new LoginAccountCacheFactory();
        AppMethodBeat.o(42242);
    }

    public LoginAccountCacheFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TraceHelper.createPrefs(42233, 42235, "login_account", 42235, 42233);
    }
}
