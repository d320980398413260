/*
 * Background task whose doInBackground calls computeResult, which passes null to d.a and returns
 * null. That null result is what the base class b receives.
 */
package com.iab.omid.library.applovin.walking.tasks;

import com.iab.omid.library.applovin.walking.tasks.b;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IdleTask extends b {
    public IdleTask(b.b_2 context) {
        super(context);
    }

    public String computeResult(Object... params) {
        AppMethodBeat.i(11261);
        d.a(null);
        AppMethodBeat.o(11261);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        AppMethodBeat.i(11266);
        String result = computeResult(params);
        AppMethodBeat.o(11266);
        return result;
    }
}
