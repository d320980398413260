/*
 * Fixed set of failure categories, each carrying a numeric code.
 */
package app.model;

public enum ErrorCode {
    UNKNOWN(1000),
    PARSE_ERROR(1001),
    NETWORK_ERROR(1002),
    HTTP_ERROR(1003),
    SSL_ERROR(1005),
    EMPTY_ERROR(1006),
    NO_NETWORK_ERROR(1007),
    SERVER_ERROR(1008),
    SOCKET_TIMEOUT(1009);

    public int code;

    ErrorCode(int code) {
        this.code = code;
    }

    /**
     * Appends the code to the constant name, giving for example SSL_ERROR[1005].
     */
    public String toString() {
        return super.toString() + "[" + this.code + "]";
    }
}
