/*
 * Releases the manager's nativeLoader when the lifecycle owner is destroyed; the resume and pause
 * hooks only enter and leave AppMethodBeat tracing and change no state.
 */
package com.alnevia.video.norteria.ad.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat

class NativeAdLoadManagerObserver(val manager: NativeAdLoadManager) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(41581)
        AppMethodBeat.i(41631)
        // Nothing is released when nativeLoader is null.
        manager.nativeLoader?.destroy()
        AppMethodBeat.o(41631)
        AppMethodBeat.o(41581)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppMethodBeat.i(41594)
        AppMethodBeat.o(41594)
    }

    override fun onPause(owner: LifecycleOwner) {
        AppMethodBeat.i(41587)
        AppMethodBeat.o(41587)
    }
}
