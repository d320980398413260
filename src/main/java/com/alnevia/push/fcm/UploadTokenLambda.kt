/*
 * Turns a two-argument callback into an upload of the token and force flag captured at
 * construction, ignoring both callback arguments.
 */
package com.alnevia.push.fcm

import com.tencent.matrix.trace.core.AppMethodBeat

class UploadTokenLambda(private val token: String, private val force: Boolean) : Function2<String?, Boolean, Unit> {
    override fun invoke(justId: String?, newCreated: Boolean) {
        AppMethodBeat.i(31168)
        AppMethodBeat.i(31171)
        FCMPushManager.uploadTokenInternal(token, force)
        AppMethodBeat.o(31171)
        AppMethodBeat.o(31168)
    }
}
