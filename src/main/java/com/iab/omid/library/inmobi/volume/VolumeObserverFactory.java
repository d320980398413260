/*
 * Builds a VolumeObserver from the given Handler, Context, calculator and listener.
 * AdSessionManager calls it from initVolumeObserver once a Context is supplied.
 */
package com.iab.omid.library.inmobi.volume;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.inmobi.volume.a;
import com.iab.omid.library.inmobi.volume.c;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class VolumeObserverFactory {
    public VolumeObserver createVolumeObserver(Handler handler, Context context, a calculator, c listener) {
        AppMethodBeat.i(2650);
        VolumeObserver volumeObserver = new VolumeObserver(handler, context, calculator, listener);
        AppMethodBeat.o(2650);
        return volumeObserver;
    }
}
