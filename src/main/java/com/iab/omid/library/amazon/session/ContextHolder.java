/*
 * Keeps a single shared Context for the process, storing the application context derived from
 * whatever context is passed in.
 */
package com.iab.omid.library.amazon.session;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ContextHolder {
    private static ContextHolder instance;
    private Context context;

    static {
        AppMethodBeat.i(5090);
        instance = new ContextHolder();
        AppMethodBeat.o(5090);
    }

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        AppMethodBeat.i(5085);
        // A null argument clears the stored context; any other context is replaced by its
        // application context before it is stored.
        if (context != null) {
            context = context.getApplicationContext();
        } else {
            context = null;
        }
        this.context = context;
        AppMethodBeat.o(5085);
    }

    public Context getContext() {
        return this.context;
    }
}
