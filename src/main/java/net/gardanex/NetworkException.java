/*
 * Checked exception that pairs a cause with an app ErrorCode and a message. The two-argument form
 * sets the message to an empty string.
 */
package net.gardanex;

import app.model.ErrorCode;

public class NetworkException extends Exception {
    public ErrorCode error;
    public String msg;

    public NetworkException(Throwable cause, ErrorCode error) {
        super(cause);
        this.error = error;
        this.msg = "";
    }

    public NetworkException(Throwable cause, ErrorCode error, String msg) {
        super(cause);
        this.error = error;
        this.msg = msg;
    }

}
