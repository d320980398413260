package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class e_2 {
    
    /**
     * The observer is not registered yet; c() on it starts observing.
     */
    public d a(Handler handler, Context context, a calculator, c listener) {
        AppMethodBeat.i(19964);
        d observer = new d(handler, context, calculator, listener);
        AppMethodBeat.o(19964);
        return observer;
    }
}
