package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

import common.core.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStatusObserver<T> implements EventBus.ChangeListener {
    public final LoginPageActivity activity;

    public LoginStatusObserver(LoginPageActivity loginPageActivity) {
        this.activity = loginPageActivity;
    }

    /**
     * The flag is stored before the check, so skipFollowReport matches the latest status even when
     * the page stays open. Only a true status finishes the page.
     */
    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(42126);
        Boolean bool = (Boolean) obj;
        AppMethodBeat.i(42128);
        LoginPageActivity loginPageActivity = this.activity;
        Intrinsics.d(bool, "loginStatus");
        loginPageActivity.skipFollowReport = bool.booleanValue();
        if (bool.booleanValue()) {
            this.activity.finish();
        }
        AppMethodBeat.o(42128);
        AppMethodBeat.o(42126);
    }
}
