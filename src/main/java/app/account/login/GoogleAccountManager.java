/*
 * Runs Google Sign-In through Play services and converts the signed-in GoogleSignInAccount into an
 * AccountInfo for a LoginListener. setListener builds the sign-in client, requesting an ID token
 * for the server client id plus the email, so it must run before login or logout use signInClient.
 * login launches the sign-in intent with request code 9001, and onActivityResult routes that code
 * to onSignedIn. onSignedIn either passes the account on as channel 1 or signals failure and
 * reports the cause through reportError. Login state and the current account are read from the
 * last signed-in account that Google Sign-In keeps, not from fields here.
 */
package app.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.funnypuri.client.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.account.AccountInfo;
import app.account.phone.LoginReporter;
import app.util.StringDateUtilsKt;

import miui.common.log.LogRecorder;

public class GoogleAccountManager implements LoginHandler {
    /**
     * Null until setListener builds it.
     */
    public GoogleSignInClient signInClient;
    public LoginListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(29238);
        switch (requestCode) {
           // Only the request code sent by login is handled; results for any other code are
           // ignored.
           case 9001:
               onSignedIn(GoogleSignIn.getSignedInAccountFromIntent(data));
               break;
        }
        AppMethodBeat.o(29238);
    }

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(25706);
        // The outcome arrives only if the host activity forwards its onActivityResult to this
        // handler.
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
        AppMethodBeat.o(25706);
    }

    @Override
    public boolean isLoggedIn() {
        AppMethodBeat.i(25715);
        // Any cached account counts as logged in; no token expiry is checked here.
        boolean equal = GoogleSignIn.getLastSignedInAccount(NewsApplication.getAppContext()) != null;
        AppMethodBeat.o(25715);
        return equal;
    }

    @Override
    public void setListener(LoginListener listener) {

        AppMethodBeat.i(25700);
        this.listener = listener;
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(NewsApplication.getAppContext().getString(R.string.google_server_client_id))
                .requestEmail()
                .build();

        // Replaces any earlier client each time setListener runs.
        signInClient = GoogleSignIn.getClient(NewsApplication.getAppContext(), gso);

        AppMethodBeat.o(25700);
    }

    @Override
    public AccountInfo getCurrentAccount() {
        AppMethodBeat.i(29233);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(NewsApplication.getAppContext());
        // Null when nobody is signed in; otherwise built the same way as after a fresh sign-in.
        AccountInfo accountInfo = account == null ? null : toAccount(account);
        AppMethodBeat.o(29233);
        return accountInfo;
    }

    @Override
    public void logout() {
        AppMethodBeat.i(25711);
        // signOut returns a Task that is not awaited, so sign-out may complete after this method
        // returns.
        signInClient.signOut();
        AppMethodBeat.o(25711);
    }

    private void onSignedIn(Task<GoogleSignInAccount> completedTask) {
        AppMethodBeat.i(29243);
        // errorCode stays 0 when no exception occurs, becomes 1 for a user cancel and 2 for any
        // other ApiException; reportError picks its report from it.
        int errorCode = 0;
        String errorMsg = "";
        GoogleSignInAccount account = null;
        try {
            account = completedTask.getResult(ApiException.class);
        } catch (ApiException e) {
            LogRecorder.d(Log.ERROR, "GoogleAccountManager", "handleSignInResult " + e);
            if (null != listener) {
                // The listener is told here; the check below then only reports, because account is
                // still null.
                listener.onFailure(1);
            }
            errorCode = e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ? 1 : 2;
            errorMsg = e.getMessage();
        }

        // Also taken when sign-in succeeded but no listener is set; with errorCode 0 that is
        // reported as "google accountId null".
        if (account == null || listener == null) {
            reportError(errorCode, errorMsg);
        } else {
            AccountInfo accountInfo = toAccount(account);
            // An account lacking an id or display name is rejected and signed out, so isLoggedIn
            // and getCurrentAccount do not later pick it up; errorCode is 0 here, so the fixed
            // "accountId null" detail is reported.
            if (accountInfo.externalId == null || TextUtils.isEmpty(accountInfo.nickName)) {
                listener.onFailure(1);
                signInClient.signOut();
                reportError(errorCode, errorMsg);
            } else {
                listener.onSuccess(1, accountInfo);
            }
        }
        AppMethodBeat.o(29243);
    }

    public final AccountInfo toAccount(GoogleSignInAccount account) {
        AppMethodBeat.i(29253);
        String id = account.getId();
        // Display name is cut by substringBeforeSurrogate with limit 24; a missing photo URL stays
        // null instead of becoming a string.
        String nickName = StringDateUtilsKt.substringBeforeSurrogate(24, account.getDisplayName());
        String photoUrl = account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString();
        String email = account.getEmail();
        String idToken = account.getIdToken();
        AppMethodBeat.i(25755);
        // Positional arguments: login type 1, then id, nickname, photo URL, email, and the ID
        // token in the twelfth slot; other fields stay null or zero.
        AccountInfo accountInfo = new AccountInfo(
                1,
                id,
                null,
                nickName,
                photoUrl,
                email,
                null,
                0L,
                0L,
                0L,
                0,
                idToken,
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
        AppMethodBeat.o(29253);
        return accountInfo;
    }

    public final void reportError(int errorCode, String errorMsg) {
        AppMethodBeat.i(29247);
        // Code 0 means no exception was caught, so the empty message is replaced by a fixed
        // detail; code 1 reports ("google", "cancel", message) and code 2 reports ("google",
        // "fail", message).
        if (errorCode == 0) {
            LoginReporter.reportThirdLoginResultByType("google", "fail", "google accountId null");
        } else {
            LoginReporter.reportThirdLoginResultByType("google", errorCode == 1 ? "cancel" : "fail", errorMsg);
        }
        AppMethodBeat.o(29247);
    }
}
