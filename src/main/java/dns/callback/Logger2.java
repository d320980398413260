package dns.callback;

/**
 * Log sink the host app may inject into SolnoLorRegistry.logger; the DNS layer logs nothing while
 * it is unset.
 */
public interface Logger2 {
    void log(String tag, String message);

    void debug(String tag, String message);

    void info(String tag, String message);

    void error(String tag, String message, Throwable throwable);
}
