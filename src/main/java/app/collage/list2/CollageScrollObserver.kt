/*
 * Listens for bus messages and scrolls the host fragment's grid when a "rx_scroll_event" targets
 * that fragment. The subscription's Disposable is stored on the host as loadDisposable.
 */
package app.collage.list2

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.disposables.Disposable
import app.cache3.BaseObserver
import app.cache3.EventMessage
import miui.common.rxbus.`object`.RxAutoScrollObject

class CollageScrollObserver(private val host: VideoGarviRoListFragment) : BaseObserver<EventMessage>() {
    override fun handleSubscribe(d: Disposable) {
        AppMethodBeat.i(37057);
        host.loadDisposable = d
        AppMethodBeat.o(37057);
    }

    override fun handleNext(o: EventMessage?) {
        AppMethodBeat.i(37052);
        val tmp = o
        if (tmp != null) {
            if (TextUtils.equals(tmp.key, "rx_scroll_event")) {
                val value = tmp.value
                if (value is RxAutoScrollObject) {
                    // The name is compared with tagId as text, so tagId 12 matches "12"; offset 0
                    // puts item count at the top edge, and a null view or non-grid layout manager
                    // does nothing.
                    if (TextUtils.equals((value as RxAutoScrollObject).name, host.tagId.toString())) {
                        (host.recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset((value as RxAutoScrollObject).count, 0)
                    }
                }
            }
        }
        AppMethodBeat.o(37052);
    }
}
