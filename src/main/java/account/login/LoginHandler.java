/*
 * Shared contract for the login providers. The Google and Facebook handlers need setCallback
 * before login, and their results arrive through onActivityResult.
 */
package account.login;

import android.app.Activity;
import android.content.Intent;

import app.account.AccountInfo;

public interface LoginHandler {
    void login(Activity activity);

    boolean isLoggedIn();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void setCallback(LoginCallback loginCallback);

    void logout();

    AccountInfo userInfo();
}
