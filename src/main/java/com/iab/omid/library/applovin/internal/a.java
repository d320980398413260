package com.iab.omid.library.applovin.internal;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Date;

public class a implements d.a {

    private static a f;


    private boolean e;

    private d d;


    private Date b;

    public com.iab.omid.library.applovin.utils.f a;

    private boolean c_3;

    static {
        AppMethodBeat.i(19708);
        // Eager singleton, created when the class loads.
        f = new a(new d());
        AppMethodBeat.o(19708);
    }

    private a(d lifecycleMonitor) {
        AppMethodBeat.i(19699);
        this.a = new com.iab.omid.library.applovin.utils.f();
        this.d = lifecycleMonitor;
        AppMethodBeat.o(19699);
    }

    public static a a() {
        return f;
    }

    private void c() {
        AppMethodBeat.i(19706);
        // Publishes nothing before a(Context) has run or while no time has been recorded.
        if (!this.c_3 || this.b == null) {
            AppMethodBeat.o(19706);
            return;
        }
        for (com.iab.omid.library.applovin.adsession.a adSession : c.c().a()) {
            adSession.getAdSessionStatePublisher().a(b());
        }
        AppMethodBeat.o(19706);
    }

    public void a(Context context) {
        AppMethodBeat.i(19715);
        // Only the first call sets up monitoring; later calls are ignored, even with another
        // context.
        if (!this.c_3) {
            this.d.a(context);
            this.d.a(this);
            this.d.e();
            // Seeds the foreground flag from the state e() just computed.
            this.e = this.d.c();
            this.c_3 = true;
        }
        AppMethodBeat.o(19715);
    }

    @Override
    public void a(boolean foreground) {
        AppMethodBeat.i(19717);
        // A new time is recorded only on a change from background to foreground.
        if (!this.e && foreground) {
            d();
        }
        this.e = foreground;
        AppMethodBeat.o(19717);
    }

    public Date b() {
        AppMethodBeat.i(19711);
        Date date = this.b;
        // Returns a copy so callers cannot change the stored date; null until a time is recorded.
        Date copy = date != null ? (Date) date.clone() : null;
        AppMethodBeat.o(19711);
        return copy;
    }

    public void d() {
        AppMethodBeat.i(19721);
        Date date = this.a.a();
        Date previous = this.b;
        // Keeps the stored time from going back: a time equal to or earlier than it is dropped and
        // nothing is published.
        if (previous == null || date.after(previous)) {
            this.b = date;
            c();
        }
        AppMethodBeat.o(19721);
    }
}
