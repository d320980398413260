/*
 * Static collection check; the private constructor prevents instances.
 */
package app.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null test.
        return collection == null || collection.isEmpty();
    }
}
