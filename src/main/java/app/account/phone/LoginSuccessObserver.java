package app.account.phone;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.LoginPageActivity;

import app.account.AccountInfo;
import app.account.AccountManager2;
import common.core.event.EventBus;
import app.report.InitReporter;
import app.report.ReportEvent;
import app.analytics.facebook.FacebookRegistrationTask;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LoginSuccessObserver<T> implements EventBus.ChangeListener {
    public final LoginPageActivity activity;

    public LoginSuccessObserver(LoginPageActivity loginPageActivity) {
        this.activity = loginPageActivity;
    }

    /**
     * The posted AccountInfo is never read. Whether anything is reported depends only on the
     * current state of AccountManager2.
     */
    @Override
    public final void onChanged(Object obj) {
        AppMethodBeat.i(42245);
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(42248);
        LoginPageActivity loginPageActivity = this.activity;
        KProperty[] delegatedProperties = LoginPageActivity.loginStyleProperties;
        AppMethodBeat.i(42872);
        Objects.requireNonNull(loginPageActivity);
        AppMethodBeat.i(42823);
        AccountManager2 instance = AccountManager2.Holder.INSTANCE;
        Intrinsics.d(instance, "AccountManager2.getInstance()");
        // Nothing is sent unless the manager already reports a logged-in user. An event that
        // arrives before the login state updates is dropped without any report.
        if (instance.isLoggedIn()) {
            AppMethodBeat.i(24861);
            Bundle bundle = new Bundle();
            // The registration task gets an empty Bundle and runs on an executor rather than on
            // the observer's thread.
            AppUtilsKt.submitToExecutor(new FacebookRegistrationTask(bundle));
            AppMethodBeat.o(24861);
            AppMethodBeat.i(24832);
            HashMap hashMap = new HashMap<>();
            AppMethodBeat.o(24832);
            boolean reportFlag = TraceHelper.tracedPutAndGetWrapper(24841, hashMap, "source", loginPageActivity.source, 24841, 24848).reportFlag;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            // "my_login_success" carries only the page source. The first-login event is sent after
            // it and is subject to InitReporter's own check.
            ReportEvent reportEvent = new ReportEvent("my_login_success", hashMap, null, null, null, null, null, null, false, false, true, reportFlag, false,
                    false);
            reportEvent.deferred = false;
            AppMethodBeat.o(25261);
            reportEvent.send();
            AppMethodBeat.i(39389);
            InitReporter.INSTANCE.sendIfAllowed("first_my_login_success");
            AppMethodBeat.o(39389);
        }
        AppMethodBeat.o(42823);
        AppMethodBeat.o(42872);
        AppMethodBeat.o(42248);
        AppMethodBeat.o(42245);
    }
}
