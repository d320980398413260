/*
 * Singleton factory function that builds a new ZoomEffect from the application context on every
 * invocation.
 */
package com.alnevia.video.upload.effects.teltalio

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import ad.media.ZoomEffect

object EffectCreator : () -> ZoomEffect{
    override fun invoke(): ZoomEffect {
        AppMethodBeat.i(35077);
        AppMethodBeat.i(35081);
        val zoomEffect = ZoomEffect(NewsApplication.getAppContext())
        // Trace exits mirror the entries in reverse order, keeping the Matrix trace pairs nested.
        AppMethodBeat.o(35081);
        AppMethodBeat.o(35077);
        return zoomEffect
    }
}
