package com.iab.omid.library.amazon.walking.a;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class d extends b {
    public d(b.b_2 taskEnv) {
        super(taskEnv);
    }

    /**
     * Always returns null; the call is made only for the d.a(null) side effect.
     */
    public String a(Object... params) {
        AppMethodBeat.i(8544);
        d.a(null);
        AppMethodBeat.o(8544);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(8547);
        String result = a(params);
        AppMethodBeat.o(8547);
        return result;
    }
}
