/*
 * Lifecycle observer base that, when its owner is destroyed, disposes the shared disposables
 * holder unless its c flag is already set.
 */
package com.alnevia.data.loader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import p.a.v.a

public abstract class AbsLoader : DefaultLifecycleObserver {
    @JvmField
    public var disposables: a = a()

    override fun onDestroy(owner: LifecycleOwner) {
        if (!this.disposables.c) {
            this.disposables.dispose()
        }
    }
}
