/*
 * A task whose a(...) calls d.a with null and returns null, so doInBackground always yields null
 * and never produces a string.
 */
package com.iab.omid.library.inmobi.walking.a;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class d extends b {
    public d(b.b_2 listener) {
        super(listener);
    }

    public String a(Object... params) {
        AppMethodBeat.i(2722);
        d.a(null);
        AppMethodBeat.o(2722);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(2727);
        String result = this.a(params);
        AppMethodBeat.o(2727);
        return result;
    }
}
