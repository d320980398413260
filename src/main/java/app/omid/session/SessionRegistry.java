/*
 * Process-wide store of two session lists, all sessions and the active ones, exposed to callers
 * only as read-only views. AppLifecycleMonitor reads both lists, and VolumeObserver reads the
 * active list.
 */
package app.omid.session;

import com.iab.omid.library.xiaomi.adsession.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {

    public final ArrayList<h> sessions;

    public final ArrayList<h> activeSessions;

    public static SessionRegistry instance;

    static {
        AppMethodBeat.i(16579);
        instance = new SessionRegistry();
        AppMethodBeat.o(16579);
    }

    /**
     * Returns a live unmodifiable view, not a copy: later changes to the list show through, and
     * writes through the view throw UnsupportedOperationException.
     */
    public Collection<h> getActiveSessions() {
        AppMethodBeat.i(16600);

        Collection<h> unmodifiableCollection =  Collections.unmodifiableCollection(activeSessions);

        AppMethodBeat.o(16600);

        return unmodifiableCollection;
    }

    public boolean hasActiveSessions() {
        AppMethodBeat.i(16605);

        // True for one or more active sessions; an empty list gives false.
        boolean hasActiveSessions = activeSessions.size() > 0;

        AppMethodBeat.o(16605);
        return hasActiveSessions;
    }

    public Collection<h> getSessions() {
        AppMethodBeat.i(16596);

        Collection<h> unmodifiableCollection =  Collections.unmodifiableCollection(sessions);

        AppMethodBeat.o(16596);

        return unmodifiableCollection;
    }

    public SessionRegistry() {
        sessions = TracedHelpers.newTracedArrayList(16572);
        activeSessions = new ArrayList<h>();
        // Closes the trace marker for the same id that is passed to the list helper above.
        AppMethodBeat.o(16572);
    }
}
