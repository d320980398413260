package app.http.error;

import java.io.IOException;

/**
 * A request that was cancelled before it finished; NonCancellationFilter lets every other error
 * through.
 */
public class RequestCanceledException extends IOException {
}
