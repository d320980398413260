package app.core.startup.exception;

/**
 * Thrown when the start-up tasks are misused: start off the main thread, await before start,
 * a task added twice, a missing or circular dependency.
 */
public final class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }
}
