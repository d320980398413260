/*
 * Handles a failed login request. The error is logged, the manager's login state for the current
 * source is cleared, listeners are told the login failed, loading is hidden and the failure is
 * reported to analytics. For a one-click login, startLogin is called with type 4 when the activity
 * is still alive, then the one-click failure toast and a false result follow. Other logins show
 * the generic failure message.
 */
package app.account;

import android.app.Activity;

import account.login.phone.LoginAnalytics;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import miui.common.log.LogRecorder;

public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final Activity activity;
    public final AccountInfo info;
    public final boolean oneClick;
    public final AccountManager2 manager;

    public LoginErrorConsumer(AccountManager2 userSession, AccountInfo accountInfo, boolean z, Activity activity) {
        this.manager = userSession;
        this.info = accountInfo;
        this.oneClick = z;
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable th) {
        AccountManager2 manager = this.manager;
        AccountInfo info = this.info;
        boolean oneClick = this.oneClick;
        Activity activity = this.activity;
        AppMethodBeat.i(36442);
        LogRecorder.e(6, "Account", "login failed", th);
        manager.clearLoginState(manager.loginFrom);
        manager.dispatchLoginFailed(manager.loginFrom);
        manager.hideLoading();
        LoginAnalytics.reportLoginResult(info.loginType, "fail", "login server error");
        if (oneClick) {
            // A null or finishing activity skips the fallback login, but the toast and result
            // below are still sent.
            if (activity != null && !activity.isFinishing()) {
                AppMethodBeat.i(36253);
                manager.startLogin(activity, 4, null, null);
                AppMethodBeat.o(36253);
            }
            AppMethodBeat.i(36295);
            manager.showToast(R.string.login_phone_one_click_fail);
            manager.notifyLoginResult(false);
            AppMethodBeat.o(36295);
        } else {
            manager.showLoginFailedMessage();
        }
        AppMethodBeat.o(36442);
    }
}
