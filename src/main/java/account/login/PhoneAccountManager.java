/*
 * Signs a user in by phone through an in-app route and hands the phone number to a LoginCallback
 * under provider code 4. login opens the "login" route with 9002, the same code that
 * onActivityResult filters on. A result of -1 (Activity.RESULT_OK) carrying a non-empty "phone"
 * extra becomes onSuccess, and anything else becomes onError. The handler keeps no session:
 * isLoggedIn is always false, logout does nothing and userInfo returns null.
 */
package account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import navigation.route.core.common.helper.DeepLinkRouter;

public class PhoneAccountManager implements LoginHandler {
    public LoginCallback callback;

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(35983);
        DeepLinkRouter.open(activity, "login", 9002, 0);
        AppMethodBeat.o(35983);
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AppMethodBeat.i(35999);
        if (i == 9002) {
            // With RESULT_OK the intent must be non-null, since getStringExtra is called on it. A
            // missing or empty "phone" extra counts as a failure.
            if (i2 == -1) {
                String stringExtra = intent.getStringExtra("phone");
                notifyResult(!TextUtils.isEmpty(stringExtra), stringExtra);
            } else {
                notifyResult(false, "");
            }
        }
        AppMethodBeat.o(35999);
    }

    @Override
    public void setCallback(LoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override
    public void logout() {
    }

    @Override
    public AccountInfo userInfo() {
        return null;
    }

    /**
     * Only the type code 4 and the phone string, as the fifteenth argument, are set; every other
     * field is null or zero.
     */
    public static AccountInfo buildUserInfo(String str) {
        AppMethodBeat.i(37105);
        AppMethodBeat.i(35987);
        AccountInfo accountInfo = new AccountInfo(4, null, null, null, null, null, null, 0L, 0L, 0L, 0, null, null, 0, str, null, 0, 0, 0.0, null, null, 0.0, null);
        AppMethodBeat.o(35987);
        AppMethodBeat.o(37105);
        return accountInfo;
    }

    /**
     * callback is used without a null check, so setCallback must run before a 9002 result arrives.
     */
    public final void notifyResult(boolean z, String str) {
        AppMethodBeat.i(37101);
        if (z) {
            this.callback.onSuccess(4, buildUserInfo(str));
        } else {
            this.callback.onError(4);
        }
        AppMethodBeat.o(37101);
    }
}
