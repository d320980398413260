package app.core.startup.utils;

/**
 * The start-up logger; null while logging is off (StartupConfig.loggerEnabled).
 */
public final class StartupLogUtils {
    public static StartupLogger logger;

    private StartupLogUtils() {
    }
}
