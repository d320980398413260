/*
 * Singleton holding a copy-on-write list of (event name, Bundle) pairs, which FacebookReportHelper
 * appends to while the Facebook SDK is not initialized, alongside an enabled flag.
 */
package app.analytics.facebook;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public final class FacebookEventQueue {
    public static boolean enabled;
    public static final FacebookEventQueue INSTANCE;
    public static CopyOnWriteArrayList<Pair<String, Bundle>> pendingEvents;

    static {
        AppMethodBeat.i(39345);
        INSTANCE = new FacebookEventQueue();
        pendingEvents = new CopyOnWriteArrayList();
        AppMethodBeat.o(39345);
    }
}
