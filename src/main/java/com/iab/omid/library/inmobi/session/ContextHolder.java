/*
 * Process-wide holder for one Context. It keeps the application context of whatever is passed in,
 * rather than the passed object itself.
 */
package com.iab.omid.library.inmobi.session;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ContextHolder {
    private static ContextHolder instance;
    private Context context;

    static {
        AppMethodBeat.i(2845);
        instance = new ContextHolder();
        AppMethodBeat.o(2845);
    }

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context ctx) {
        AppMethodBeat.i(2841);
        // null clears the stored context instead of throwing.
        this.context = ctx != null ? ctx.getApplicationContext() : null;
        AppMethodBeat.o(2841);
    }

    public Context getContext() {
        return this.context;
    }
}
