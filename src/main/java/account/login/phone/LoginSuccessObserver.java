/*
 * Reacts to each observed change by checking whether the account is logged in, and does nothing
 * otherwise. When logged in, it launches a Facebook report task with an empty bundle. It then
 * sends a "my_login_success" report whose parameters include the page's source, and tracks a
 * "first_my_login_success" event.
 */
package account.login.phone;

import android.os.Bundle;

import app.account.AccountManager2;
import app.facebook.report.FacebookReportTask;
import app.report.EventTracker;
import app.report.ReportRequest;
import app.util.CoroutineUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

import java.util.HashMap;

public final class LoginSuccessObserver implements v.a.e.a.c {
    public final LoginPageActivity activity;

    public LoginSuccessObserver(LoginPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginPageActivity activity = this.activity;
        AppMethodBeat.i(51166);
        AppMethodBeat.i(51143);
        // Reports the login success only once the session is logged in
        if (AccountManager2.getInstance().isLoggedIn()) {
            AppMethodBeat.i(35057);
            // The bundle stays empty, so the task gets no extra parameters from here.
            Bundle bundle = new Bundle();
            CoroutineUtils.launch(new FacebookReportTask(bundle));
            AppMethodBeat.o(35057);
            AppMethodBeat.i(35036);
            HashMap map = new HashMap<>();
            AppMethodBeat.o(35036);
            boolean reportFlag = e.e.a.a.a.B0(35042, map, "source", activity.source, 35042, 35051).reportFlag;
            AppMethodBeat.o(35051);
            AppMethodBeat.i(35087);
            ReportRequest request = new ReportRequest("my_login_success", map, null, null, null, null, null, null,
                    false, false, true, reportFlag, false, false);
            // Cleared after construction, so the request is not marked immediate when send runs.
            request.immediate = false;
            AppMethodBeat.o(35087);
            request.send();
            AppMethodBeat.i(48463);
            EventTracker.INSTANCE.track("first_my_login_success");
            AppMethodBeat.o(48463);
        }
        AppMethodBeat.o(51143);
        AppMethodBeat.o(51166);
    }
}
