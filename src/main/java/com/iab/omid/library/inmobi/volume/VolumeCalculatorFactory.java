/*
 * Returns a new a on each call; AdSessionManager uses it when building its volume observer.
 */
package com.iab.omid.library.inmobi.volume;

import com.iab.omid.library.inmobi.volume.a;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VolumeCalculatorFactory {
    public a createCalculator() {
        AppMethodBeat.i(2647);
        a calculator = new a();
        AppMethodBeat.o(2647);
        return calculator;
    }
}
