/*
 * Closes a stream or other Closeable, skipping null and swallowing any exception the close throws.
 */
package com.ot.pubsub.util;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
