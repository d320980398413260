package app.account.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.phone.LoginReporter;
import app.util.AppUtilsKt;
import app.util.StringDateUtilsKt;

import f.l.CallbackManager;
import f.l.FacebookCallback;
import f.l.FacebookException;
import f.l.a1.CallbackManagerImpl;
import f.l.b1.LoginConfiguration;
import f.l.b1.LoginManager;
import f.l.b1.LoginResult;
import f.l.b1.n;

import k1.c0.h;

import miui.common.log.LogRecorder;

import java.util.Arrays;
import java.util.Collection;

/**
 * Facebook login on channel 2. setListener must run before onActivityResult, which otherwise
 * dereferences a null callbackManager.
 */
public class FacebookAccountManager implements LoginHandler {
    public CallbackManager callbackManager;
    public LoginListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(25668);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(25668);
    }

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(25650);
        LogRecorder.d(Log.INFO, "FacebookAccountManager", "login");
        LoginManager loginManager = LoginManager.c();
        Collection<String> permissions = Arrays.asList("public_profile", "email");
        // a read login must not ask for publish or manage permissions
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && (h.A(permission, "publish", false, 2) || h.A(permission, "manage", false, 2)
                        || LoginManager.k_3.contains(permission))) {
                    throw new FacebookException("Cannot pass a publish or manage permission (" + permission
                            + ") to a request for read authorization");
                }
            }
        }
        LoginConfiguration loginConfig = new LoginConfiguration(permissions, null, 2);
        boolean isHostActivity = activity instanceof c1.a.e.c;
        LoginClient.Request request = loginManager.a(loginConfig);
        loginManager.k(new LoginManager.a(activity), request);
        AppMethodBeat.o(25650);
    }

    @Override
    public boolean isLoggedIn() {
        AppMethodBeat.i(25660);
        // No current token means logged out.
        AccessToken accessToken = AccessToken.c();
        boolean isLoggedIn = accessToken != null && !accessToken.e();
        AppMethodBeat.o(25660);
        return isLoggedIn;
    }

    @Override
    public void setListener(LoginListener listener) {
        AppMethodBeat.i(25630);
        this.listener = listener;
        // Each call replaces the callback manager, so callbacks registered by an earlier call no
        // longer receive results.
        this.callbackManager = new CallbackManagerImpl();
        LoginManager loginManager = LoginManager.c();
        CallbackManager manager = this.callbackManager;
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AppMethodBeat.i(25654);
                        onLoginSuccess(loginResult);
                        AppMethodBeat.o(25654);
                    }

                    @Override
                    public void onCancel() {
                        AppMethodBeat.i(25643);
                        LogRecorder.d(Log.INFO, "FacebookAccountManager", "login cancel");
                        // A cancel counts as a failure for the listener, but it shows no toast and
                        // is reported as cancel, not fail.
                        LoginListener listener = FacebookAccountManager.this.listener;
                        if (listener != null) {
                            listener.onFailure(2);
                        }
                        LoginReporter.reportThirdLoginResultByType("facebook", "cancel", "");
                        AppMethodBeat.o(25643);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppMethodBeat.i(25648);
                        LogRecorder.d(Log.ERROR, "FacebookAccountManager", "login error, " + error);
                        // An error shows no toast; only a result that lacks the external id does.
                        reportFailure(false);
                        LoginReporter.reportThirdLoginResultByType("facebook", "fail", error.getMessage());
                        AppMethodBeat.o(25648);
                    }
                };
        // This cannot throw here, because manager was just created as a CallbackManagerImpl.
        if (!(manager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) manager;
        // registers the login callback under the login request code
        int requestCode = CallbackManagerImpl.c.Login.a();
        n loginCallback = new n(loginManager, facebookCallback);
        callbackManagerImpl.a.put(requestCode, loginCallback);
        AppMethodBeat.o(25630);
    }

    @Override
    public AccountInfo getCurrentAccount() {
        // Always null; Facebook state is read only through isLoggedIn.
        return null;
    }

    @Override
    public void logout() {
        AppMethodBeat.i(25656);
        LoginManager.c().f();
        AppMethodBeat.o(25656);
    }

    /**
     * Every exit pairs AppMethodBeat.i(25638) with exactly one o call, including the early return.
     */
    private void onLoginSuccess(LoginResult loginResult) {
        AppMethodBeat.i(25638);
        LogRecorder.d(Log.INFO, "FacebookAccountManager", "login success");
        // A null result and a result without a token are both failures; the report records which
        // case it was.
        AccessToken facebookAccessToken = loginResult == null ? null : loginResult.accessToken;
        if (facebookAccessToken == null) {
            reportFailure(false);
            LoginReporter.reportThirdLoginResultByType("facebook", "fail", "facebook loginResult null:" + (loginResult == null));
            AppMethodBeat.o(25638);
            return;
        }
        AccountInfo accountInfo = toAccount(facebookAccessToken);
        // A missing external id is the only failure here that shows a toast.
        if (accountInfo.externalId == null) {
            reportFailure(true);
            LoginReporter.reportThirdLoginResultByType("facebook", "fail", "facebook externalId null");
            AppMethodBeat.o(25638);
        } else {
            // Unlike the failure paths, this call does not check listener for null.
            listener.onSuccess(2, accountInfo);
            AppMethodBeat.o(25638);
        }
    }

    private AccountInfo toAccount(AccessToken accessToken) {
        AppMethodBeat.i(25634);
        // Without a current Profile the nickname is null; the Google display name goes through the
        // same substringBeforeSurrogate(24, ...) call.
        Profile profile = Profile.c();
        // The inner 25755 trace closes before the outer 25634 trace, so the pairs stay nested.
        AppMethodBeat.i(25755);
        AccountInfo account = new AccountInfo(
                2,
                accessToken.j,
                null,
                profile != null ? StringDateUtilsKt.substringBeforeSurrogate(24, profile.f_4) : null,
                null,
                null,
                null,
                0L,
                0L,
                0L,
                0,
                accessToken.f_4,
                null,
                0,
                null,
                null,
                0,
                0,
                0.0,
                null,
                null,
                0.0,
                null
        );
        AppMethodBeat.o(25755);
        AppMethodBeat.o(25634);
        return account;
    }

    /**
     * Always notifies the listener with channel 2 when one is set; showError only adds a toast on
     * top of that.
     */
    private void reportFailure(boolean showError) {
        AppMethodBeat.i(25639);
        if (listener != null) {
            listener.onFailure(2);
        }
        if (showError) {
            AppUtilsKt.showShortToastRes(R.string.account_login_fail);
        }
        AppMethodBeat.o(25639);
    }
}
