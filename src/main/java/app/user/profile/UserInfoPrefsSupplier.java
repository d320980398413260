/*
 * Zero-argument function that builds the preferences store named "sp_user_info_collect" through
 * TraceHelper.createPrefs. UserInfoPrefs casts the result to Prefs and calls this only through its
 * Lazy.
 */
package app.user.profile;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserInfoPrefsSupplier extends Lambda implements Function0 {
    public static final UserInfoPrefsSupplier INSTANCE;

    static {
        AppMethodBeat.i(40282);
        INSTANCE = new UserInfoPrefsSupplier();
        AppMethodBeat.o(40282);
    }

    public UserInfoPrefsSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return TraceHelper.createPrefs(40269, 40274, "sp_user_info_collect", 40274, 40269);
    }
}
