/*
 * Hands phone login to a separate login screen and turns the phone number it returns into an
 * AccountInfo on channel 4. login opens that screen with request code 9002, and onActivityResult,
 * fed from the host activity, passes the result through handleResult to the listener. setListener
 * must therefore run first. Nothing about the login is kept here, so isLoggedIn, getCurrentAccount
 * and logout do no work.
 */
package app.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.download.task.AppUtils;

public class PhoneAccountManager implements LoginHandler {

    public LoginListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(25690);
        switch (requestCode) {
            case 9002:
            {
                // A non-OK result, or an OK result with an empty or absent phone extra, ends in
                // onFailure(4).
                if (resultCode == Activity.RESULT_OK) {
                    String phone = data.getStringExtra("phone");
                    handleResult(!TextUtils.isEmpty(phone), phone);
                } else {
                    handleResult(false, "");
                }
            }
        }
        AppMethodBeat.o(25690);
    }

    @Override
    public void login(Activity activity) {
        AppMethodBeat.i(25673);
        AppUtils.navigateToLogin(activity, "login", 9002, 0);
        AppMethodBeat.o(25673);
    }

    @Override
    public boolean isLoggedIn() {
        // No login state is kept, so this is always false.
        return false;
    }

    @Override
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public AccountInfo getCurrentAccount() {
        return null;
    }

    @Override
    public void logout() {

    }

    /**
     * Called only from onActivityResult here; a true success always comes with a non-empty phone
     * number.
     */
    public final void handleResult(boolean success, String phone) {
        AppMethodBeat.i(25695);
        if (success) {
            listener.onSuccess(4, createPhoneAccount(phone));
        } else {
            listener.onFailure(4);
        }
        AppMethodBeat.o(25695);
    }

    public static AccountInfo createPhoneAccount(String phone) {
        AppMethodBeat.i(25701);
        AppMethodBeat.i(25755);
        // Positional arguments: login type 4 and the phone number in the fifteenth slot; every
        // other field, including the external id, is null or zero.
        AccountInfo accountInfo = new AccountInfo(
                4,
                null,
                null,
                null,
                null,
                null,
                null,
                0L,
                0L,
                0L,
                0,
                null,
                null,
                0,
                phone,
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
        AppMethodBeat.o(25701);
        return accountInfo;
    }
}
