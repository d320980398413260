/*
 * Signs a user in with Google Sign-In and reports the outcome to a LoginCallback under provider
 * code 1. setCallback has to run first, because it builds signInClient, which requests an ID token
 * for the google_server_client_id resource plus the email, and login and logout both use that
 * client. login launches the client's sign-in intent with request code 9001. onActivityResult
 * ignores every other code, reads the account from the returned intent, validates it and calls
 * onSuccess or onError, sending failures to LoginAnalytics through reportFailure. isLoggedIn and
 * userInfo read the last signed-in account rather than any state of this object.
 */
package account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.funnypuri.client.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.account.AccountInfo;
import account.login.phone.LoginAnalytics;
import app.video.util.StringUtils;

import miui.common.log.LogRecorder;

public class GoogleAccountManager implements LoginHandler {
    public LoginCallback callback;
    public GoogleSignInClient signInClient;

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(36000);
        activity.startActivityForResult(this.signInClient.getSignInIntent(), 9001);
        AppMethodBeat.o(36000);
    }

    @Override
    public boolean isLoggedIn() {
        AppMethodBeat.i(36010);
        // This only checks that a last signed-in account exists, with none of the id or name
        // checks that onActivityResult applies.
        boolean z = GoogleSignIn.getLastSignedInAccount(NewsApplication.getAppContext()) != null;
        AppMethodBeat.o(36010);
        return z;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        String message;
        GoogleSignInAccount result;
        AppMethodBeat.i(36021);
        if (i == 9001) {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
            AppMethodBeat.i(36029);
            // A value of 0 means no exception was thrown. It stays 0 on every non-throwing path,
            // so reportFailure logs "google accountId null" for those.
            int failureType = 0;
            try {
                // getResult throws ApiException when sign-in failed. The catch calls onError(1) at
                // once, so the later result == null branch only adds the analytics event.
                result = signedInAccountFromIntent.getResult(ApiException.class);
                message = "";
            } catch (ApiException e) {
                LogRecorder.d(6, "GoogleAccountManager", "handleSignInResult " + e);
                LoginCallback loginCallback = this.callback;
                if (loginCallback != null) {
                    loginCallback.onError(1);
                }
                int statusCode = e.getStatusCode();
                // 12501 means the user cancelled the sign-in
                failureType = statusCode == 12501 ? 1 : 2;
                message = e.getMessage();
                result = null;
            }
            // This branch is also reached with a valid account when no callback is set. Nothing is
            // delivered, and the failure is reported with type 0.
            if (result == null || this.callback == null) {
                reportFailure(failureType, message);
            } else {
                AccountInfo accountInfo = buildUserInfo(result);
                // Example: an account with an id but an empty display name gets onError(1), is
                // signed out of the client, and is reported with type 0 as "google accountId
                // null", since no exception set failureType.
                if (accountInfo.externalId == null || TextUtils.isEmpty(accountInfo.displayName)) {
                    this.callback.onError(1);
                    this.signInClient.signOut();
                    reportFailure(failureType, message);
                } else {
                    this.callback.onSuccess(1, accountInfo);
                }
            }
            AppMethodBeat.o(36029);
        }
        AppMethodBeat.o(36021);
    }

    @Override
    public void setCallback(LoginCallback loginCallback) {
        AppMethodBeat.i(35995);
        this.callback = loginCallback;
        // buildUserInfo later passes getIdToken() into the account info, and that token is only
        // present because requestIdToken asks for it here.
        GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(NewsApplication.getAppContext().getString(R.string.google_server_client_id)).requestEmail().build();
        // The client is recreated on every setCallback. login and logout dereference it, so
        // calling them before setCallback throws NullPointerException.
        this.signInClient = GoogleSignIn.getClient(NewsApplication.getAppContext(), build);
        AppMethodBeat.o(35995);
    }

    @Override
    public void logout() {
        AppMethodBeat.i(36005);
        this.signInClient.signOut();
        AppMethodBeat.o(36005);
    }

    @Override
    public AccountInfo userInfo() {
        AccountInfo accountInfo;
        AppMethodBeat.i(36015);
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(NewsApplication.getAppContext());
        // Returns null when no account is signed in. Otherwise the info is rebuilt from the stored
        // account on each call, without the id or name checks.
        if (lastSignedInAccount == null) {
            accountInfo = null;
        } else {
            accountInfo = buildUserInfo(lastSignedInAccount);
        }
        AppMethodBeat.o(36015);
        return accountInfo;
    }

    /**
     * Maps a Google account into AccountInfo with provider code 1. The id, the display name after
     * StringUtils.displayName with 24, the photo URL as a string or null, the email and the ID
     * token fill the constructor's second, fourth, fifth, sixth and twelfth arguments.
     */
    public final AccountInfo buildUserInfo(GoogleSignInAccount googleSignInAccount) {
        AppMethodBeat.i(36040);
        String id = googleSignInAccount.getId();
        String displayName = StringUtils.displayName(24, googleSignInAccount.getDisplayName());
        String str = null;
        if (!(googleSignInAccount.getPhotoUrl() == null)) {
            str = googleSignInAccount.getPhotoUrl().toString();
        }
        String email = googleSignInAccount.getEmail();
        String idToken = googleSignInAccount.getIdToken();
        AppMethodBeat.i(35987);
        AccountInfo accountInfo = new AccountInfo(1, id, null, displayName, str, email, null, 0L, 0L, 0L, 0, idToken, null, 0, null, null, 0, 0, 0.0, null, null, 0.0, null);
        AppMethodBeat.o(35987);
        AppMethodBeat.o(36040);
        return accountInfo;
    }

    /**
     * Turns failureType into an analytics event. 0 gives fail with the fixed text "google
     * accountId null"; 1 gives cancel and 2 gives fail, both carrying the exception message.
     */
    public final void reportFailure(int i, String str) {
        AppMethodBeat.i(36033);
        if (i == 0) {
            LoginAnalytics.reportLogin("google", "fail", "google accountId null");
        } else {
            LoginAnalytics.reportLogin("google", i == 1 ? "cancel" : "fail", str);
        }
        AppMethodBeat.o(36033);
    }
}
