/*
 * Mirrors CollageScrollObserver for the history list fragment: it stores the subscription on that
 * fragment and scrolls its grid on a matching "rx_scroll_event".
 */
package app.collage.list2

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.disposables.Disposable
import app.cache3.BaseObserver
import app.cache3.EventMessage
import miui.common.rxbus.`object`.RxAutoScrollObject

class ListScrollObserver(private val scrollHost: VideoGarviRoHistoryListFragment) : BaseObserver<EventMessage>() {
    override fun handleSubscribe(d: Disposable) {
        AppMethodBeat.i(37096);
        scrollHost.loadDisposable = d
        AppMethodBeat.o(37096);
    }

    override fun handleNext(o: EventMessage?) {
        AppMethodBeat.i(37092);
        val tmp = o
        if (tmp != null) {
            if (TextUtils.equals(tmp.key, "rx_scroll_event")) {
                val value = tmp.value
                if (value is RxAutoScrollObject) {
                    // Unlike CollageScrollObserver, this reaches the list through
                    // requireRecyclerView(), so only the GridLayoutManager cast is null-guarded; a
                    // name equal to tagId's text, such as "7" for tagId 7, scrolls item count to
                    // the top.
                    if (TextUtils.equals((value as RxAutoScrollObject).name, scrollHost.tagId.toString())) {
                        (scrollHost.requireRecyclerView().getLayoutManager() as? GridLayoutManager)?.scrollToPositionWithOffset((value as RxAutoScrollObject).count, 0)
                    }
                }
            }
        }
        AppMethodBeat.o(37092);
    }
}
