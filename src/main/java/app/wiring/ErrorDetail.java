/*
 * Error record that adds an int code, a millisecond timestamp, a status string and an error
 * message to the id and message passed to BaseStatus; its own fields are final.
 */
package app.wiring;

public final class ErrorDetail extends BaseStatus {
    public final int code;
    public final long timestampMillis;
    public final String status;
    public final String errorMessage;

    public ErrorDetail(int id, String message, int code, long timestampMillis,
                       String status, String errorMessage) {
        super(id, message);
        this.code = code;
        this.timestampMillis = timestampMillis;
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
