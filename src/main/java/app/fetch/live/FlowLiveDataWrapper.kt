/*
 * Turns a reactive-streams publisher of resource lists into LiveData: fetch converts it and
 * registers a ChangeObserver, which feeds this mediator's ListResult value. onInactive is
 * overridden with an empty body.
 */
package app.fetch.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import app.fetch.ListResult
import app.fetch.Resource
import miui.common.log.LogRecorder
import org.reactivestreams.Publisher

class FlowLiveDataWrapper<T: Comparable<T>> : MediatorLiveData<ListResult<T>>() {


    @JvmField internal var source: LiveData<Resource<List<T>>>? = null

    /**
     * 不可用，MediatorLiveData会在Inactivate时不停掉Observer
     */
    override fun onInactive() {

    }

    fun fetch(checkProperty: Boolean, publisher: Publisher<Resource<List<T>>>): LiveData<ListResult<T>> {
        // A non-null source means a publisher is already attached, so later calls return this
        // instance without subscribing again.
        if (source != null) {
            LogRecorder.d(6, "FlowItemLiveDataWrapper", "already fetching...")
            return this
        }

        source = LiveDataReactiveStreams.fromPublisher(publisher)
        addSource(source!!, ChangeObserver(this, checkProperty))
        source = source
        return this
    }

}
