/*
 * Frees a DrameVelManager's resources when the lifecycle owner is destroyed, clearing its host and
 * pendingItem references and destroying drameVelLoader; the resume and pause hooks change nothing.
 */
package com.alnevia.video.norteria.ad.floating

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat

class DrameVelManagerObserver(val manager: DrameVelManager) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(41502)
        AppMethodBeat.i(41632)
        // Both references are cleared even when drameVelLoader is null; only its destroy call is
        // then skipped.
        manager.apply {
            host = null
            pendingItem = null
            drameVelLoader?.destroy()
        }
        AppMethodBeat.o(41632)
        AppMethodBeat.o(41502)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppMethodBeat.i(41514)
        AppMethodBeat.o(41514)
    }

    override fun onPause(owner: LifecycleOwner) {
        AppMethodBeat.i(41509)
        AppMethodBeat.o(41509)
    }

}
