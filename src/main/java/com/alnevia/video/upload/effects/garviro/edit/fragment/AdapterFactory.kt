/*
 * A singleton function object that returns a new CollageAdapter on every invocation, usable
 * wherever a () -> CollageAdapter factory is expected.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import app.collage.list.CollageAdapter
import com.tencent.matrix.trace.core.AppMethodBeat

object AdapterFactory : () -> CollageAdapter {

    init {
        AppMethodBeat.i(36259)
        AppMethodBeat.o(36259)
    }

    override fun invoke(): CollageAdapter {
        AppMethodBeat.i(36250)
        AppMethodBeat.i(36253)
        val c1 = CollageAdapter()
        AppMethodBeat.o(36253)
        AppMethodBeat.o(36250)
        return c1
    }
}
