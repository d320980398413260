/*
 * Registry of ad sessions kept in two lists: every added session and the subset that has been
 * activated. The CardHolder is started when the active count goes from zero to one and stopped
 * when it falls back to zero. The getters return read-only views backed by the live lists, so they
 * reflect later changes.
 */
package com.iab.omid.library.amazon.session;

import com.iab.omid.library.amazon.adsession.AdSession;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {
    private static SessionRegistry instance;
    private final ArrayList<AdSession> allSessions = TraceHelper.newArrayList(5037);
    private final ArrayList<AdSession> activeSessions = new ArrayList<>();

    static {
        AppMethodBeat.i(5069);
        instance = new SessionRegistry();
        AppMethodBeat.o(5069);
    }

    private SessionRegistry() {
        AppMethodBeat.o(5037);
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    public void addSession(AdSession adSession) {
        AppMethodBeat.i(5041);
        this.allSessions.add(adSession);
        AppMethodBeat.o(5041);
    }

    public Collection<AdSession> getSessions() {
        AppMethodBeat.i(5053);
        Collection<AdSession> unmodifiableCollection = Collections.unmodifiableCollection(this.allSessions);
        AppMethodBeat.o(5053);
        return unmodifiableCollection;
    }

    public void activateSession(AdSession adSession) {
        AppMethodBeat.i(5045);
        boolean hasActiveSessions = hasActiveSessions();
        // There is no duplicate check. Activating a session twice adds it twice, and one
        // deactivation removes only the first copy, so the registry still has an active session.
        // activateSession also does not add the session to allSessions.
        this.activeSessions.add(adSession);
        // For example, with zero active sessions, the first activation calls start, and a second
        // activation does not.
        if (!hasActiveSessions) {
            CardHolder.getInstance().start();
        }
        AppMethodBeat.o(5045);
    }

    public Collection<AdSession> getActiveSessions() {
        AppMethodBeat.i(5057);
        Collection<AdSession> unmodifiableCollection = Collections.unmodifiableCollection(this.activeSessions);
        AppMethodBeat.o(5057);
        return unmodifiableCollection;
    }

    public void deactivateSession(AdSession adSession) {
        AppMethodBeat.i(5049);
        // This is checked before removal so that stop runs only on the change from some active
        // sessions to none. Deactivating when nothing was active never calls stop.
        boolean hasActiveSessions = hasActiveSessions();
        this.allSessions.remove(adSession);
        this.activeSessions.remove(adSession);
        if (hasActiveSessions && !hasActiveSessions()) {
            CardHolder.getInstance().stop();
        }
        AppMethodBeat.o(5049);
    }

    public boolean hasActiveSessions() {
        AppMethodBeat.i(5063);
        int size = this.activeSessions.size();
        AppMethodBeat.o(5063);
        return size > 0;
    }
}
