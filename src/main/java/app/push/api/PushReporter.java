/*
 * Logging sink for push code, with error, info and warning levels.
 */
package app.push.api;

public interface PushReporter {
    void logError(String tag, String format, String message);

    void logInfo(String tag, String format, String message);

    void logWarning(String tag, String format, String message);
}
