/*
 * Handles a failed login request. It logs the Throwable, reports the current loginType to
 * notifyLoginStatus and logoutHandler, resets login state and reports a third-party login failure.
 * A one-click login then restarts login with the activity, if it is still alive, shows a one-click
 * failure toast and ends the flow as failed; any other login ends through onLoginFailed.
 */
package app.account;

import android.app.Activity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.phone.LoginReporter;

import java.util.Objects;

import miui.common.log.LogRecorder;

public final class LoginErrorHandler implements io.reactivex.functions.Consumer {
    public final AccountManager2 accountManager;
    public final AccountInfo userInfo;
    public final boolean oneClickLogin;
    public final Activity activity;

    public LoginErrorHandler(AccountManager2 accountManager2, AccountInfo accountInfo, boolean oneClickLogin,
            Activity activity) {
        this.accountManager = accountManager2;
        this.userInfo = accountInfo;
        this.oneClickLogin = oneClickLogin;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        AccountManager2 accountManager2 = this.accountManager;
        AccountInfo accountInfo = this.userInfo;
        boolean z = this.oneClickLogin;
        Activity activity = this.activity;
        Throwable th = (Throwable) o;
        Objects.requireNonNull(accountManager2);
        AppMethodBeat.i(27407);
        LogRecorder.e(6, "Account", "login failed", th);
        // Both calls read loginType before resetLoginState runs.
        accountManager2.notifyLoginStatus(accountManager2.loginType);
        accountManager2.logoutHandler(accountManager2.loginType);
        accountManager2.resetLoginState();
        LoginReporter.reportThirdLoginResult(accountInfo.accountType, "fail", "login server error");
        // The fallback login is skipped when there is no activity or it is finishing, but the
        // toast and finishLoginFlow(false) still run.
        if (z) {
            if (!(activity == null || activity.isFinishing())) {
                AppMethodBeat.i(25943);
                accountManager2.login(activity, 4, null, null);
                AppMethodBeat.o(25943);
            }
            AppMethodBeat.i(25981);
            accountManager2.showToast(R.string.login_phone_one_click_fail);
            accountManager2.finishLoginFlow(false);
            AppMethodBeat.o(25981);
        } else {
            accountManager2.onLoginFailed();
        }
        AppMethodBeat.o(27407);
    }
}
