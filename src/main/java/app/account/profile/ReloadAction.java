/*
 * Completion action that reports a follow action with its last flag false and redraws the
 * fragment's follow buttons. Unlike LoadFollowedAction, it leaves followStatus and the shown
 * user's info as they are, so the buttons are redrawn from the existing status.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

public final class ReloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final AccountFragment fragment;
    public final int id;
    public final boolean isLogin;

    public ReloadAction(AccountFragment accountFragment, int id, boolean isLogin) {
        super(0);
        this.fragment = accountFragment;
        this.id = id;
        this.isLogin = isLogin;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45423);
        AppMethodBeat.i(45428);
        AccountFragment.reportFollowAction(this.fragment, this.id, 1, this.isLogin, false);
        AccountFragment.refreshFollowButtons(this.fragment);
        AppMethodBeat.o(45428);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45423);
        return qVar;
    }
}
