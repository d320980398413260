package app.melrafen.common;

import app.melrafen.support.LanguageGridAdapter;

/**
 * The jump tasks' log calls, written to the same log as AdJumper's.
 */
public class AdLogger {
    public static void logDebug(String tag, String msg) {
        LanguageGridAdapter.debug(tag, msg);
    }

    public static void logError(String tag) {
        LanguageGridAdapter.error(tag, "task failed", null);
    }
}
