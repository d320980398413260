/*
 * Returns a new VolumeNormalizer on each call and keeps no state of its own.
 */
package com.iab.omid.library.amazon.volume;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NormalizerFactory {
    public VolumeNormalizer createNormalizer() {
        AppMethodBeat.i(4922);
        VolumeNormalizer volumeNormalizer = new VolumeNormalizer();
        AppMethodBeat.o(4922);
        return volumeNormalizer;
    }
}
