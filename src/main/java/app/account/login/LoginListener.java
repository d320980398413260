/*
 * Callback for each login outcome, tagged with the channel number the handler reports.
 */
package app.account.login;

import app.account.AccountInfo;

public interface LoginListener {
    void onSuccess(int channel, AccountInfo accountInfo);
    void onFailure(int channel);
}
