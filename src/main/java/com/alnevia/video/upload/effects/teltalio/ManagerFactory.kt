/*
 * Provides a no-argument function object that builds a new Manager bound to the application
 * context on every call; no Manager is kept between invocations.
 */
package com.alnevia.video.upload.effects.teltalio

import app.effects.manager.Manager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication

object ManagerFactory : () -> Manager {

    init {
        AppMethodBeat.i(44082)
        AppMethodBeat.o(44082)
    }

    override fun invoke(): Manager {
        AppMethodBeat.i(44078)
        AppMethodBeat.i(44072)
        val context = NewsApplication.getContext()
        val manager = Manager(context)
        AppMethodBeat.o(44072)
        AppMethodBeat.o(44078)
        return manager
    }
}
