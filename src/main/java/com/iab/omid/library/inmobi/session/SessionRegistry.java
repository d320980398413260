/*
 * Keeps two lists: every added session, and the sessions that have been started. Starting the
 * first active session starts AdSessionManager, and ending the last active one stops it, so
 * tracking runs only while at least one session is active. Both getters return read-only views of
 * the live lists, and these views show later changes.
 */
package com.iab.omid.library.inmobi.session;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {
    private static SessionRegistry instance;
    private final ArrayList<com.iab.omid.library.inmobi.adsession.a> allSessions = TraceHelper.newArrayList(2797);
    private final ArrayList<com.iab.omid.library.inmobi.adsession.a> activeSessions = new ArrayList<>();

    static {
        AppMethodBeat.i(2825);
        instance = new SessionRegistry();
        AppMethodBeat.o(2825);
    }

    private SessionRegistry() {
        AppMethodBeat.o(2797);
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    public void addSession(com.iab.omid.library.inmobi.adsession.a session) {
        AppMethodBeat.i(2801);
        // Duplicates are not checked, so the same session can be added twice.
        this.allSessions.add(session);
        AppMethodBeat.o(2801);
    }

    public Collection<com.iab.omid.library.inmobi.adsession.a> getAllSessions() {
        AppMethodBeat.i(2814);
        Collection<com.iab.omid.library.inmobi.adsession.a> sessions = Collections.unmodifiableCollection(this.allSessions);
        AppMethodBeat.o(2814);
        return sessions;
    }

    public void startSession(com.iab.omid.library.inmobi.adsession.a session) {
        AppMethodBeat.i(2804);
        // The count is read before adding so the change from none to one can be detected.
        boolean hasActive = this.hasActiveSessions();
        this.activeSessions.add(session);
        // Example: with zero active sessions, starting one calls start once; starting a second one
        // calls nothing.
        if (!hasActive) {
            AdSessionManager.getInstance().start();
        }
        AppMethodBeat.o(2804);
    }

    public Collection<com.iab.omid.library.inmobi.adsession.a> getActiveSessions() {
        AppMethodBeat.i(2818);
        Collection<com.iab.omid.library.inmobi.adsession.a> sessions = Collections.unmodifiableCollection(this.activeSessions);
        AppMethodBeat.o(2818);
        return sessions;
    }

    public void endSession(com.iab.omid.library.inmobi.adsession.a session) {
        AppMethodBeat.i(2809);
        boolean hasActive = this.hasActiveSessions();
        // remove drops only the first match, so a session added twice stays once in that list.
        this.allSessions.remove(session);
        this.activeSessions.remove(session);
        // Example: ending the only active session stops the manager. Ending a session that was
        // never started leaves the manager running.
        if (hasActive && !this.hasActiveSessions()) {
            AdSessionManager.getInstance().stop();
        }
        AppMethodBeat.o(2809);
    }

    public boolean hasActiveSessions() {
        AppMethodBeat.i(2821);
        boolean hasActive = this.activeSessions.size() > 0;
        AppMethodBeat.o(2821);
        return hasActive;
    }
}
