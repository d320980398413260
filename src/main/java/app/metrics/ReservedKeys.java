/*
 * Fills a shared set with six reserved key names once, when the class initializes, so callers can
 * check names against KEYS.
 */
package app.metrics;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;

import app.trace.util.TraceHelper;

public class ReservedKeys {
    public static final Set<String> KEYS = TraceHelper.newHashSet(50427);

    static {
        KEYS.add("timestamp");
        KEYS.add("version_code");
        KEYS.add("version_name");
        KEYS.add("android_version");
        KEYS.add("server_code");
        KEYS.add("pkg");
        AppMethodBeat.o(50427);
    }
}
