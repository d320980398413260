/*
 * Contract shared by the login channels: set a listener, start login from an Activity, forward
 * activity results, query state and log out.
 */
package app.account.login;

import android.app.Activity;
import android.content.Intent;

import app.account.AccountInfo;

public interface LoginHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void login(Activity activity);
    boolean isLoggedIn();
    void setListener(LoginListener listener);
    AccountInfo getCurrentAccount();
    void logout();
}
