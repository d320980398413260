/*
 * Completion action that reports a follow action with its last flag true, resets the fragment's
 * followStatus to 0, redraws the follow buttons and reloads the shown user's info. ReloadAction
 * makes the same report with the flag false and only redraws the buttons.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

public final class LoadFollowedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final AccountFragment fragment;
    public final int id;
    public final boolean isLogin;

    public LoadFollowedAction(AccountFragment accountFragment, int id, boolean isLogin) {
        super(0);
        this.fragment = accountFragment;
        this.id = id;
        this.isLogin = isLogin;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45396);
        AppMethodBeat.i(45402);
        AccountFragment.reportFollowAction(this.fragment, this.id, 1, this.isLogin, true);
        // Reset first, so refreshFollowButtons runs after the status has changed.
        this.fragment.followStatus = 0;
        AccountFragment.refreshFollowButtons(this.fragment);
        AccountFragment accountFragment = this.fragment;
        String str = accountFragment.userId;
        // Without a user id there is no reload, but the buttons have still been refreshed above.
        if (str != null) {
            AccountFragment.refreshUserInfo$default(accountFragment, str, false, 2);
        }
        AppMethodBeat.o(45402);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45396);
        return qVar;
    }
}
