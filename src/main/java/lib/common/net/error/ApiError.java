package lib.common.net.error;

import app.model.ErrorCode;

/**
 * The API error the comment and collage lists receive: the failure wrapped together with its
 * error type (the comment handlers pass UNKNOWN for any throwable).
 */
public class ApiError extends lib.api.error.ApiError {
    public final ErrorCode type;

    public ApiError(Throwable cause, ErrorCode type) {
        super(cause);
        this.type = type;
    }

    public ErrorCode getType() {
        return type;
    }
}
