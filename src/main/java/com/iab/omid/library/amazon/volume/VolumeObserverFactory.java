/*
 * Builds a VolumeObserver from the given handler, context, normalizer and listener without
 * registering it. The caller must call register before any volume changes are reported.
 */
package com.iab.omid.library.amazon.volume;

import android.content.Context;
import android.os.Handler;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VolumeObserverFactory {
    public VolumeObserver createObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeListener volumeListener) {
        AppMethodBeat.i(4921);
        VolumeObserver volumeObserver = new VolumeObserver(handler, context, volumeNormalizer, volumeListener);
        AppMethodBeat.o(4921);
        return volumeObserver;
    }
}
