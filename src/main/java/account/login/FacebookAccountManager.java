/*
 * Signs a user in through the Facebook SDK and turns the result into an AccountInfo for a
 * LoginCallback, using provider code 2 for every outcome. setCallback must run before login and
 * onActivityResult: it stores the callback, creates callbackManager and puts the anonymous result
 * handler into that manager's map. login checks and builds a read request for public_profile and
 * email. onActivityResult forwards the activity's result into callbackManager, and the outcome
 * ends in the handler's a (logged as cancel), b (error) or c (success) method.
 */
package account.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.facebook.login.a0_2;
import com.facebook.login.n_2;
import com.facebook.login.w_2;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;
import app.account.AccountInfo;
import account.login.phone.LoginAnalytics;
import app.util.CoroutineUtils;
import app.video.util.StringUtils;
import e.k.b0_2;
import e.k.d0_2;
import e.k.z_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import miui.common.log.LogRecorder;

import t.c0.h;
import kotlin.jvm.internal.Intrinsics;

public class FacebookAccountManager implements LoginHandler {
    /**
     * Null until setCallback runs. The failure paths check it for null, but the success path in c
     * calls onSuccess on it directly, so it must be set before a login can succeed.
     */
    public LoginCallback callback;
    /**
     * A new one is created by each setCallback call, which also registers a fresh handler in it;
     * onActivityResult forwards every result here.
     */
    public z_2 callbackManager;

    /**
     * Shared failure path for the b and c handlers. It reports error code 2 only if a callback is
     * set, and shows the account_login_fail toast only when showToast is true, which the callers
     * pass only when the built AccountInfo has no externalId.
     */
    public static void notifyLoginFailed(FacebookAccountManager facebookAccountManager, boolean showToast) {
        AppMethodBeat.i(35946);
        AppMethodBeat.i(35901);
        LoginCallback loginCallback = facebookAccountManager.callback;
        if (loginCallback != null) {
            loginCallback.onError(2);
        }
        if (showToast) {
            AppMethodBeat.i(35907);
            CoroutineUtils.showToast(R.string.account_login_fail);
            AppMethodBeat.o(35907);
        }
        AppMethodBeat.o(35901);
        AppMethodBeat.o(35946);
    }

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(35915);
        LogRecorder.d(4, "FacebookAccountManager", "login");
        // This is the same object that setCallback pairs with the result handler and that logout
        // calls f() on.
        a0_2 loginManager = a0_2.c();
        Collection asList = Arrays.asList(new String[]{"public_profile", "email"});
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (asList != null) {
            // A read request must not carry publish or manage permissions
            Iterator it = asList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // The first offending entry aborts the whole login with d0_2 before any request is
                // built; null entries pass.
                if ((str == null ? 0 : h.A(str, "publish", false, 2) || h.A(str, "manage", false, 2) || a0_2.k.contains(str) ? 1 : 0) != 0) {
                    throw new d0_2(TracedHelpers.concatThreeStrings("Cannot pass a publish or manage permission (", str, ") to a request for read authorization"));
                }
            }
        }
        // The config wraps the same list checked above, so the check covers exactly the
        // permissions that are requested.
        w_2 loginConfig = new w_2(asList, null, 2);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(loginConfig, "loginConfig");
        boolean z = activity instanceof l.a.e.c;
        // The request is built from the config and passed to k with the activity wrapped in
        // a0_2.a; the result comes back later through onActivityResult.
        LoginClient.Request request = loginManager.a(loginConfig);
        loginManager.k(new a0_2.a(activity), request);
        AppMethodBeat.o(35915);
    }

    @Override
    public boolean isLoggedIn() {
        AppMethodBeat.i(35925);
        // The user counts as logged in only when AccessToken.c() returns a token and that token's
        // e() returns false; a null token counts as logged out.
        AccessToken accessToken = AccessToken.c();
        boolean z = accessToken != null && !accessToken.e();
        AppMethodBeat.o(35925);
        return z;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AppMethodBeat.i(35935);
        // This throws NullPointerException if setCallback has not run, since callbackManager is
        // only created there.
        this.callbackManager.onActivityResult(i, i2, intent);
        AppMethodBeat.o(35935);
    }

    @Override
    public void setCallback(LoginCallback loginCallback) {
        AppMethodBeat.i(35888);
        this.callback = loginCallback;
        // A new manager is made on every call and overwrites the field, so only the manager from
        // the latest setCallback receives forwarded results.
        this.callbackManager = new com.facebook.internal.z_2();
        a0_2 loginManager = a0_2.c();
        z_2 callbackManager2 = this.callbackManager;
        b0_2 facebookCallback = new b0_2<com.facebook.login.b0_2>() {
            // Reports error code 2 directly, with no toast, and sends a cancel analytics event
            // with an empty detail.
            public void a() {
                AppMethodBeat.i(35980);
                LogRecorder.d(4, "FacebookAccountManager", "login cancel");
                LoginCallback loginCallback = FacebookAccountManager.this.callback;
                if (loginCallback != null) {
                    loginCallback.onError(2);
                }
                LoginAnalytics.reportLogin("facebook", "cancel", "");
                AppMethodBeat.o(35980);
            }

            // The failure goes through notifyLoginFailed without a toast, and the exception
            // message becomes the analytics detail.
            public void b(d0_2 error) {
                AppMethodBeat.i(35985);
                LogRecorder.d(6, "FacebookAccountManager", "login error, " + error);
                FacebookAccountManager.notifyLoginFailed(FacebookAccountManager.this, false);
                LoginAnalytics.reportLogin("facebook", "fail", error.getMessage());
                AppMethodBeat.o(35985);
            }

            public void c(Object obj) {
                AppMethodBeat.i(35990);
                com.facebook.login.b0_2 loginResult = (com.facebook.login.b0_2) obj;
                AppMethodBeat.i(35976);
                LogRecorder.d(4, "FacebookAccountManager", "login success");
                // A missing result or a missing token fails without a toast. The detail ends in
                // true when the result itself was null and false when only its token was.
                if (loginResult == null || loginResult.a_5 == null) {
                    FacebookAccountManager.notifyLoginFailed(FacebookAccountManager.this, false);
                    LoginAnalytics.reportLogin("facebook", "fail", "facebook loginResult null:" + (loginResult == null ? Boolean.TRUE : Boolean.FALSE));
                    AppMethodBeat.o(35976);
                } else {
                    FacebookAccountManager facebookAccountManager = FacebookAccountManager.this;
                    AccessToken accessToken = loginResult.a_5;
                    AppMethodBeat.i(35941);
                    Objects.requireNonNull(facebookAccountManager);
                    AppMethodBeat.i(35895);
                    // The display name comes from the current Profile when one exists and stays
                    // null otherwise. The token's j and f fields fill the second and twelfth
                    // constructor arguments.
                    Profile profile = Profile.c();
                    String str = accessToken.j;
                    String name = profile != null ? StringUtils.displayName(24, profile.f) : null;
                    String str2 = accessToken.f;
                    AppMethodBeat.i(35987);
                    AccountInfo accountInfo = new AccountInfo(2, str, null, name, null, null, null, 0L, 0L, 0L, 0, str2, null, 0, null, null, 0, 0, 0.0, null, null, 0.0, null);
                    // Closes the three ids opened by the preceding AppMethodBeat.i calls (35941,
                    // 35895, 35987), so enter and exit markers stay paired on this path.
                    TracedHelpers.endTraceThreeTimes(35987, 35895, 35941);
                    // Only this failure shows a toast. A present externalId passes even with a
                    // null display name, unlike the Google handler, which also needs a non-empty
                    // name.
                    if (accountInfo.externalId == null) {
                        FacebookAccountManager.notifyLoginFailed(FacebookAccountManager.this, true);
                        LoginAnalytics.reportLogin("facebook", "fail", "facebook externalId null");
                        AppMethodBeat.o(35976);
                    } else {
                        FacebookAccountManager.this.callback.onSuccess(2, accountInfo);
                        AppMethodBeat.o(35976);
                    }
                }
                AppMethodBeat.o(35990);
            }
        };
        if (!(callbackManager2 instanceof com.facebook.internal.z_2)) {
            throw new d0_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((com.facebook.internal.z_2) callbackManager2).a.put(((com.facebook.internal.z_2.c) null).Login.a(), new n_2(loginManager, facebookCallback));
        AppMethodBeat.o(35888);
    }

    @Override
    public void logout() {
        AppMethodBeat.i(35919);
        // Calls f() on the same object login uses; callback and callbackManager keep their values.
        a0_2.c().f();
        AppMethodBeat.o(35919);
    }

    @Override
    public AccountInfo userInfo() {
        // This always returns null because the handler keeps no account after login; the account
        // only travels through onSuccess.
        return null;
    }
}
