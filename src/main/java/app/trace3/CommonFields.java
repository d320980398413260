/*
 * Builds, once at class load, a shared set of six common field names, such as timestamp and
 * version code.
 */
package app.trace3;

import app.trace.util.TracedHelpers;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;

public class CommonFields {
    public static final Set<String> keys = TracedHelpers.newTracedHashSet(29729);

    static {
        keys.add("timestamp");
        keys.add("version_code");
        keys.add("version_name");
        keys.add("android_version");
        keys.add("server_code");
        keys.add("pkg");
        AppMethodBeat.o(29729);
    }
}
