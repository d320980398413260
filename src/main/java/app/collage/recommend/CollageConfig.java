/*
 * Holds process-wide static settings for the recommend list: the id order that ItemOrderComparator
 * reads, a Prefs handle, a singleton and the sentinel id.
 */
package app.collage.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import java.util.List;

public final class CollageConfig {
    /**
     * Null until some caller assigns it, and ItemOrderComparator handles null by ranking every
     * item as 0.
     */
    public static List<String> ids;
    public static Prefs helper;
    public static final CollageConfig INSTANCE;
    public static final int sentinelId;

    static {
        AppMethodBeat.i(40424);
        INSTANCE = new CollageConfig();
        sentinelId = 998;
        AppMethodBeat.o(40424);
    }
}
