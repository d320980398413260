/*
 * Drives Facebook login through the Facebook SDK and turns a granted access token into an
 * AccountInfo for a LoginListener. setListener must run before login results arrive: it creates
 * the CallbackManager and registers the callback with the shared LoginManager. onActivityResult
 * then forwards the activity result into that CallbackManager so the SDK can call onSuccess,
 * onCancel or onError. Success goes through onLoginSuccess and toAccount, while cancel, error and
 * incomplete results call onFailure(2) and report an outcome to LoginReporter. Login state is read
 * from the SDK's current access token rather than kept here.
 */
package app.account.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.phone.LoginReporter;
import app.util.AppUtilsKt;
import app.util.StringDateUtilsKt;

import miui.common.log.LogRecorder;

import java.util.Arrays;

public class FacebookAccountManager implements LoginHandler {
    /**
     * Created by setListener, and must exist before onActivityResult forwards into it.
     */
    public CallbackManager callbackManager;
    /**
     * Receives every outcome; may be null, which the cancel and reportFailure paths check for.
     */
    public LoginListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tracing bracket: each i call is matched by an o call with the same number on every exit
        // path.
        AppMethodBeat.i(25668);
        // The SDK dispatches this result to the FacebookCallback registered in setListener.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(25668);
    }

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(25650);
        LogRecorder.d(Log.INFO, "FacebookAccountManager", "login");
        // Only the public profile and email read permissions are requested; the outcome arrives
        // later through onActivityResult and the registered callback, not as a return value.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        AppMethodBeat.o(25650);
    }

    @Override
    public boolean isLoggedIn() {
        AppMethodBeat.i(25660);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An expired token counts as logged out even though a token is still stored.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        AppMethodBeat.o(25660);
        return isLoggedIn;
    }

    @Override
    public void setListener(LoginListener listener) {
        AppMethodBeat.i(25630);
        this.listener = listener;
        // A new CallbackManager is made on each call, and the callback below is registered against
        // this new one.
        this.callbackManager = CallbackManager.Factory.create();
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
                        // Copied to a local so the null check and the call use the same reference.
                        LoginListener listener = FacebookAccountManager.this.listener;
                        if (listener != null) {
                            listener.onFailure(2);
                        }
                        // A cancellation is reported with an empty detail string.
                        LoginReporter.reportThirdLoginResultByType("facebook", "cancel", "");
                        AppMethodBeat.o(25643);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppMethodBeat.i(25648);
                        LogRecorder.d(Log.ERROR, "FacebookAccountManager", "login error, " + error);
                        // false: SDK errors notify the listener but show no toast.
                        reportFailure(false);
                        LoginReporter.reportThirdLoginResultByType("facebook", "fail", error.getMessage());
                        AppMethodBeat.o(25648);
                    }
                };
        LoginManager.getInstance().registerCallback(this.callbackManager, facebookCallback);
        AppMethodBeat.o(25630);
    }

    @Override
    public AccountInfo getCurrentAccount() {
        // Always null; no account is rebuilt from the stored Facebook token.
        return null;
    }

    @Override
    public void logout() {
        AppMethodBeat.i(25656);
        // Clears the SDK's current token, so isLoggedIn returns false afterwards.
        LoginManager.getInstance().logOut();
        AppMethodBeat.o(25656);
    }

    private void onLoginSuccess(LoginResult loginResult) {
        AppMethodBeat.i(25638);
        LogRecorder.d(Log.INFO, "FacebookAccountManager", "login success");
        // A null result and a result without a token take the same failure path; the reported
        // detail tells them apart, e.g. "facebook loginResult null:false" when the result exists
        // but carries no token.
        AccessToken facebookAccessToken = loginResult == null ? null : loginResult.getAccessToken();
        if (facebookAccessToken == null) {
            reportFailure(false);
            LoginReporter.reportThirdLoginResultByType("facebook", "fail", "facebook loginResult null:" + (loginResult == null));
            AppMethodBeat.o(25638);
            return;
        }
        AccountInfo accountInfo = toAccount(facebookAccessToken);
        // The external id is the token's user id; without it the login cannot be used, so this
        // case also shows the failure toast.
        if (accountInfo.externalId == null) {
            reportFailure(true);
            LoginReporter.reportThirdLoginResultByType("facebook", "fail", "facebook externalId null");
            AppMethodBeat.o(25638);
        } else {
            // Uses the same channel value 2 that toAccount puts into the AccountInfo and the
            // failure paths pass to onFailure.
            listener.onSuccess(2, accountInfo);
            AppMethodBeat.o(25638);
        }
    }

    private AccountInfo toAccount(AccessToken accessToken) {
        AppMethodBeat.i(25634);
        // The profile may not be loaded yet; then the nickname stays null while the id and token
        // still come from the access token.
        Profile profile = Profile.getCurrentProfile();
        AppMethodBeat.i(25755);
        // Positional arguments: login type 2, the user id, the nickname cut by
        // substringBeforeSurrogate with limit 24, and the token in the twelfth slot; all other
        // fields stay null or zero.
        AccountInfo account = new AccountInfo(
                2,
                accessToken.getUserId(),
                null,
                profile != null ? StringDateUtilsKt.substringBeforeSurrogate(24, profile.getName()) : null,
                null,
                null,
                null,
                0L,
                0L,
                0L,
                0,
                accessToken.getToken(),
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
     * Shared failure step: notifies the listener if one is set and shows the login-failed toast
     * only when asked; callers report to LoginReporter themselves.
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
