package com.iab.omid.library.applovin.internal;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;

public class b extends d {
    private static b d;

    static {
        AppMethodBeat.i(19697);
        // Eager singleton; the private constructor blocks other instances.
        d = new b();
        AppMethodBeat.o(19697);
    }

    private b() {
    }

    public static b g() {
        return d;
    }

    @Override
    public void b(boolean visible) {
        AppMethodBeat.i(19704);
        // Goes to every added session in c.c().b(), not only the active ones.
        for (com.iab.omid.library.applovin.adsession.a adSession : c.c().b()) {
            adSession.getAdSessionStatePublisher().a(visible);
        }
        AppMethodBeat.o(19704);
    }

    @Override
    public boolean d() {
        AppMethodBeat.i(19701);
        Iterator<com.iab.omid.library.applovin.adsession.a> it = c.c().a().iterator();
        while (true) {
            if (!it.hasNext()) {
                AppMethodBeat.o(19701);
                return false;
            }
            View adView = it.next().c();
            if (adView != null && adView.hasWindowFocus()) {
                AppMethodBeat.o(19701);
                return true;
            }
        }
    }
}
