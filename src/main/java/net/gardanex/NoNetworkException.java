/*
 * NetworkException preset to NO_NETWORK_ERROR.
 */
package net.gardanex;

import app.model.ErrorCode;

public class NoNetworkException extends NetworkException {

    public NoNetworkException() {
        super(new Throwable(), ErrorCode.NO_NETWORK_ERROR, "no network!");
    }
}
