package app.core.startup.utils;

/**
 * Keys that the start-up graph uses for its tasks: one key per task class.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getUniqueKey(Class<?> clazz) {
        return "startup.defaultKey:" + clazz.getName();
    }
}
