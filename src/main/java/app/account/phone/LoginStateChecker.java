package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateChecker {
    public static final LoginStateChecker INSTANCE;

    public interface LoginStateListener {
    }

    static {
        AppMethodBeat.i(42222);
        INSTANCE = new LoginStateChecker();
        AppMethodBeat.o(42222);
    }

    /**
     * Returns true only when "like_login" is set and no user is logged in. A logged-in user always
     * gets false from this check.
     */
    public final boolean shouldShowLogin() {
        boolean z = false;
        AppMethodBeat.i(42203);
        if (LikeLoginPreference.INSTANCE.isLikeLogin()) {
            AccountManager2 instance = AccountManager2.InstanceHolder.instance;
            Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
            if (!instance.isLoggedIn()) {
                z = true;
            }
        }
        AppMethodBeat.o(42203);
        return z;
    }
}
