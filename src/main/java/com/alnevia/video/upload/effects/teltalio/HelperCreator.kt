/*
 * Singleton factory function that returns a new, separate TeltaLioRenderState on every invocation.
 */
package com.alnevia.video.upload.effects.teltalio

import app.teltalio.TeltaLioRenderState
import com.tencent.matrix.trace.core.AppMethodBeat

object HelperCreator : () -> TeltaLioRenderState{
    override fun invoke(): TeltaLioRenderState {
        AppMethodBeat.i(35238);
        AppMethodBeat.i(35242);
        val teltaLioRenderState = TeltaLioRenderState()
        // Trace exits close in the reverse order of the entries above.
        AppMethodBeat.o(35242);
        AppMethodBeat.o(35238);
        return teltaLioRenderState
    }
}
