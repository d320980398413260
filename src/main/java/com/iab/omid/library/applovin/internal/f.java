package com.iab.omid.library.applovin.internal;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class f {

    private static f b;

    static {
        AppMethodBeat.i(19712);
        b = new f();
        AppMethodBeat.o(19712);
    }

    private Context a;

    private f() {
    }

    public static f b() {
        return b;
    }

    /**
     * Null until a(Context) is called with a non-null context.
     */
    public Context a() {
        return this.a;
    }

    public void a(Context context) {
        AppMethodBeat.i(19718);
        Context applicationContext = null;
        if (context != null) {
            // Keeps only the application context, so an Activity passed in is not held; a null
            // context clears the stored one.
            applicationContext = context.getApplicationContext();
        }
        this.a = applicationContext;
        AppMethodBeat.o(19718);
    }
}
