package sdk.platform.core.common.utils;

import android.util.Log;

/** Shows what a game's page and the platform say to each other (debug and test builds). */
public class ConsoleLogUtils {
    public static void show(String tag, String message) {
        Log.d(tag, message);
    }
}
