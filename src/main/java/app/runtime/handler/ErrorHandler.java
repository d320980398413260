package app.runtime.handler;

/**
 * Receives an error that was caught and is to be reported rather than thrown.
 */
public interface ErrorHandler {
    void onError(Throwable throwable);
}
