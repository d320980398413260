package app.network.error;

import app.model.ErrorCode;

/**
 * A failed API call as the list loaders and presenters hand it to their callbacks: the cause and
 * the kind of failure, whose code is what gets reported.
 */
public class ApiError extends Exception {
    public final ErrorCode error;

    public ApiError(Throwable cause) {
        this(cause, ErrorCode.UNKNOWN);
    }

    public ApiError(Throwable cause, ErrorCode error) {
        super(cause);
        this.error = error == null ? ErrorCode.UNKNOWN : error;
    }
}
