package lib.api.error;

import java.io.IOException;

/**
 * A failed API call as the screens see it: the cause, a code and a message. A network failure has
 * code -1; any other failure code -2.
 */
public class ApiError extends Exception {
    public static final int NETWORK_ERROR = -1;
    public static final int UNKNOWN_ERROR = -2;

    public final int code;

    public ApiError(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.code = cause instanceof IOException ? NETWORK_ERROR : UNKNOWN_ERROR;
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
