/*
 * Gives loader subclasses one shared CompositeDisposable for their Rx requests.
 */
package com.mi.globalTrendNews.data.loader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable

abstract class AbsLoader : LifecycleObserver {

    private var requestHelper = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelRequest() {
        if (!requestHelper.isDisposed) {
            requestHelper.dispose()
        }
    }

    /**
     * clear disposes current requests but leaves the container usable, whereas dispose on
     * ON_DESTROY makes it dispose anything added later at once.
     */
    fun cancelAll() {
        requestHelper.clear()
    }

    fun getRequestHelper(): CompositeDisposable {
        return requestHelper
    }

}
