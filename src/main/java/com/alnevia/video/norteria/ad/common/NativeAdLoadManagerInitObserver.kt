package com.alnevia.video.norteria.ad.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.nativead.NativeAdManager2

/**
 * Starts the native ad manager's first request once its screen is created, and stops watching
 * when the screen goes away.
 */
internal class NativeAdLoadManagerInitObserver(private val manager: NativeAdManager2) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        manager.requestAds()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
