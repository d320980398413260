// Stand-in for the Meishe effect SDK (com.meicam.effect.sdk), which the registry does not serve:
// the base of effects rendered by NvsEffectRenderCore outside a timeline.
package com.meicam.effect.sdk;

import java.util.concurrent.atomic.AtomicLong;

public class NvsEffect {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final long internalObject = NEXT_HANDLE.getAndIncrement();

    /** Handle of the engine-side effect; never 0. */
    public long getInternalObject() {
        return internalObject;
    }
}
