/*
 * Null-safe emptiness check: null and zero length both count as empty.
 */
package app.main.base;

/**
 * Small string checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
