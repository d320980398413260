package net.gardanex;

import app.model.ErrorCode;

/**
 * Unchecked, so it can pass through code that does not declare it; error carries the code given
 * here.
 */
public class ServerException extends RuntimeException {
    public ErrorCode error;
    public String msg;

    public ServerException(int code, String msg) {
        ErrorCode svr = ErrorCode.SERVER_ERROR;
        svr.code = code;
        this.error = svr;
        this.msg = msg;
    }

}
