package com.iab.omid.library.applovin.devicevolume;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class b {
    
    /**
     * Returns a new calculator on every call; nothing is cached.
     */
    public a a() {
        AppMethodBeat.i(19956);
        a calculator = new a();
        AppMethodBeat.o(19956);
        return calculator;
    }
}
