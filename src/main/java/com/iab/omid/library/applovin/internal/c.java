package com.iab.omid.library.applovin.internal;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.trace.util.TracedHelpers;

public class c {

    private static c c;
    /**
     * Every added session; b holds only the active ones.
     */
    private final ArrayList<com.iab.omid.library.applovin.adsession.a> a_5 = TracedHelpers.newTracedArrayList(19694);


    private final ArrayList<com.iab.omid.library.applovin.adsession.a> b = new ArrayList<>();

    static {
        AppMethodBeat.i(19700);
        c = new c();
        AppMethodBeat.o(19700);
    }

    private c() {
        AppMethodBeat.o(19694);
    }

    public static c c() {
        return c;
    }

    public Collection<com.iab.omid.library.applovin.adsession.a> a() {
        AppMethodBeat.i(19713);
        // Read-only view that reflects later changes to the list.
        Collection<com.iab.omid.library.applovin.adsession.a> unmodifiableCollection = Collections.unmodifiableCollection(this.b);
        AppMethodBeat.o(19713);
        return unmodifiableCollection;
    }

    public void a(com.iab.omid.library.applovin.adsession.a adSession) {
        AppMethodBeat.i(19703);
        this.a_5.add(adSession);
        AppMethodBeat.o(19703);
    }

    public Collection<com.iab.omid.library.applovin.adsession.a> b() {
        AppMethodBeat.i(19709);
        Collection<com.iab.omid.library.applovin.adsession.a> unmodifiableCollection = Collections.unmodifiableCollection(this.a_5);
        AppMethodBeat.o(19709);
        return unmodifiableCollection;
    }

    public void b(com.iab.omid.library.applovin.adsession.a adSession) {
        AppMethodBeat.i(19707);
        // Measured before removing so that only the change from some active sessions to none calls
        // h.c().e().
        boolean hasActiveSessions = d();
        // Removes only the first occurrence; adding is not checked, so a session added twice stays
        // once.
        this.a_5.remove(adSession);
        this.b.remove(adSession);
        if (hasActiveSessions && !d()) {
            h.c().e();
        }
        AppMethodBeat.o(19707);
    }

    public void c(com.iab.omid.library.applovin.adsession.a adSession) {
        AppMethodBeat.i(19705);
        // h.c().d() runs only when the first active session arrives.
        boolean hasActiveSessions = d();
        this.b.add(adSession);
        if (!hasActiveSessions) {
            h.c().d();
        }
        AppMethodBeat.o(19705);
    }

    public boolean d() {
        AppMethodBeat.i(19716);
        boolean z = this.b.size() > 0;
        AppMethodBeat.o(19716);
        return z;
    }
}
