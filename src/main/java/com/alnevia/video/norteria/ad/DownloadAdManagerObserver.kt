/*
 * Ties a DownloadAdManager to a lifecycle owner. On destroy, it cancels the reward job and
 * destroys the native ad manager and the download ad controller. It sets isInitialized to true
 * while paused and to false while resumed.
 */
package com.alnevia.video.norteria.ad

import androidx.lifecycle.DefaultLifecycleObserver
import app.ad.tracking.DownloadAdManager
import androidx.lifecycle.LifecycleOwner
import com.tencent.matrix.trace.core.AppMethodBeat

class DownloadAdManagerObserver(val manager: DownloadAdManager) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        AppMethodBeat.i(41330)
        AppMethodBeat.i(41453)
        // Each release is skipped when that member is null.
        manager.apply {
            rewardJob?.cancel()
            nativeAdManager?.destroy()
            downloadAdController?.destroy()
        }
        AppMethodBeat.o(41453)
        AppMethodBeat.o(41330)
    }

    override fun onResume(owner: LifecycleOwner) {
        AppMethodBeat.i(41339)
        manager.isInitialized = false
        AppMethodBeat.o(41339)
    }

    override fun onPause(owner: LifecycleOwner) {
        AppMethodBeat.i(41336)
        manager.isInitialized = true
        AppMethodBeat.o(41336)
    }
}
