package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateChecker {
    public static final LoginStateChecker INSTANCE;

    /** Hears how a request that needs a login ended: onLogin after a fresh login, onError on failure. */
    public interface LoginStateListener {
        void onLogin();

        default void onError() {
        }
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
    /** The server holds no login for this user: clear the local account and ask for a new login. */
    public static void handleUnLoggedToServerSide(LoginStateListener listener) {
        AccountManager2 manager = AccountManager2.getInstance();
        manager.logout(manager.loginType);
        relogin("server_unlogged", listener);
    }

    /** The login was ended from the server side (signed in elsewhere): sign out here and ask again. */
    public static void handleKickedToServerSide(LoginStateListener listener) {
        AccountManager2 manager = AccountManager2.getInstance();
        manager.logout(manager.loginType);
        relogin("server_kicked", listener);
    }

    /** Handles a failed request's message when it is an HTTP 401; returns whether it was handled. */
    public static boolean checkAndHandle(String message, LoginStateListener listener) {
        if (message != null && message.startsWith("HTTP 401")) {
            handleUnLoggedToServerSide(listener);
            return true;
        }
        return false;
    }

    private static void relogin(String source, final LoginStateListener listener) {
        AccountManager2.getInstance().startLogin(com.alnevia.NewsApplication.getAppContext(), source,
            new app.account.login.LoginListener() {
                @Override
                public void onSuccess(int channel, app.account.AccountInfo accountInfo) {
                    if (listener != null) listener.onLogin();
                }

                @Override
                public void onFailure(int channel) {
                    if (listener != null) listener.onError();
                }
            });
    }
}
