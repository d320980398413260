/*
 * Abstract step that processes an AccountInfo along with the marker it came from.
 */
package app.login.model;

import app.account.AccountInfo;

public abstract class LoginHandler implements LoginMarker {

    abstract public void process(AccountInfo info, LoginMarker from);
}
