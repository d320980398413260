/*
 * Receives a login outcome; the int is the provider code: Google 1, Facebook 2, phone 4.
 */
package account.login;

import app.account.AccountInfo;

public interface LoginCallback {
    void onError(int i);

    void onSuccess(int i, AccountInfo accountInfo);
}
