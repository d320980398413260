/*
 * Observes login status for the login page, storing each new value on the activity and finishing
 * the page once the value is true.
 */
package account.login.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

public final class LoginStatusObserver implements v.a.e.a.c {
    public final LoginPageActivity activity;

    public LoginStatusObserver(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginPageActivity activity = this.activity;
        Boolean loginStatus = (Boolean) obj;
        AppMethodBeat.i(51162);
        // Stored even when false, so the activity always holds the latest value.
        activity.loginStatus = loginStatus;
        if (loginStatus) {
            activity.finish();
        }
        AppMethodBeat.o(51162);
    }
}
