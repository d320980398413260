package net.gardanex;

import app.model.ErrorCode;

/**
 * Unchecked, so it can pass through code that does not declare it; code carries the code given
 * here, and error is the shared SERVER_ERROR kind.
 */
public class ServerException extends RuntimeException {
    public ErrorCode error;
    public String msg;
    public int code;

    public ServerException(int code, String msg) {
        ErrorCode svr = ErrorCode.SERVER_ERROR;
        this.code = code;
        this.error = svr;
        this.msg = msg;
    }

}
