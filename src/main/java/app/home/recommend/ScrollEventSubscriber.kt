/*
 * Listens on an event bus and scrolls the recommend list fragment's grid. The disposable received
 * on start is handed to the fragment to keep. Each event tagged rx_scroll_event whose value is an
 * RxAutoScrollObject named -2 scrolls to the first adapter entry whose key is null.
 */
package app.home.recommend

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendListFragment
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager
import app.bus.BaseObserver
import app.bus.TaggedValue
import miui.common.rxbus.`object`.RxAutoScrollObject

class ScrollEventSubscriber(val fragment: HomeRecommendListFragment) : BaseObserver<TaggedValue>() {
    override fun onStart(d: io.reactivex.disposables.Disposable) {
        AppMethodBeat.i(49358);
        // Stored on the fragment, which can later end the subscription with it.
        fragment.disposable = d
        AppMethodBeat.o(49358);
    }

    override fun onValue(t: TaggedValue?) {
        AppMethodBeat.i(49363);
        AppMethodBeat.i(49352);
        if (t != null) {
            when {
                TextUtils.equals(t.tag, "rx_scroll_event") -> {
                    val value = t.value
                    if (value is RxAutoScrollObject) {
                        if (TextUtils.equals(value.name, "-2"))
                            fragment.run {
                                (fragment.mRecyclerView.layoutManager as? NewsGridLayoutManager)?.let {
                                    val length = adapter.data.size - 1
                                    for (i in 0..length) {
                                        if (!TextUtils.equals(adapter.data[i].key, null)) continue
                                        mRecyclerView.scrollToPosition(i)
                                        (mRecyclerView.layoutManager as NewsGridLayoutManager).scrollToPositionWithOffset(i, 0)
                                        break
                                    }
                                }
                            }
                    }
                }
            }
        }
        AppMethodBeat.o(49352);
        AppMethodBeat.o(49363);
    }

}
