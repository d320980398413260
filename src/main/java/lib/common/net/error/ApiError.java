package lib.common.net.error;

import lib.common.net.ErrorType2;

/**
 * The API error the comment and collage lists receive: the failure wrapped together with its
 * error type (the comment handlers pass UNKNOWN for any throwable).
 */
public class ApiError extends lib.api.error.ApiError {
    public final ErrorType2 type;

    public ApiError(Throwable cause, ErrorType2 type) {
        super(cause);
        this.type = type;
    }

    public ErrorType2 getType() {
        return type;
    }
}
