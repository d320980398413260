/*
 * Listens for scroll events. When one carries the "-2" key and the list uses the grid layout
 * manager, it moves the recommend list to the first adapter item whose key is null.
 * handleSubscribe stores the subscription handle on the fragment.
 */
package app.collage.recommend

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager
import io.reactivex.disposables.Disposable
import app.cache3.BaseObserver
import app.cache3.EventMessage
import miui.common.rxbus.`object`.RxAutoScrollObject

class ScrollEventObserver(private val fragment: HomeRecommendListFragment) : BaseObserver<EventMessage>() {
    override fun handleNext(value: EventMessage?) {
        AppMethodBeat.i(40442)
        AppMethodBeat.i(40438)
        // A null message returns early but still closes both trace sections opened above, so every
        // i call keeps its matching o call.
        value ?: return run {
            AppMethodBeat.o(40438)
            AppMethodBeat.o(40442)
        }

        if (TextUtils.equals(value.key, "rx_scroll_event")) {
            (value.value as? RxAutoScrollObject)?.let { scrollObject ->
                if (TextUtils.equals(scrollObject.key, (-2).toString())
                    && fragment.requireRecyclerView().layoutManager is NewsGridLayoutManager
                ) {
                    // indexOfFirst gives -1 when no item has a null key, and the list is then left
                    // where it is.
                    fragment.requireAdapter().data.indexOfFirst { TextUtils.equals(it.key, null) }.let { index ->
                        if (index >= 0) {
                            fragment.requireRecyclerView().K0(index)
                            (fragment.requireRecyclerView().layoutManager as NewsGridLayoutManager).apply {
                                // Drop the pending saved state and lay out again from this item
                                mPendingSavedState?.c()
                                D = index
                                E = 0
                                a1()
                            }
                        }
                    }
                }
            }
        }

        AppMethodBeat.o(40438)
        AppMethodBeat.o(40442)
    }

    override fun handleSubscribe(d: Disposable) {
        AppMethodBeat.i(40448)
        fragment.loadDisposable = d
        AppMethodBeat.o(40448)
    }
}
