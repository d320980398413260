/*
 * Receives event-bus values for one CollageListFragment and scrolls its grid. onStart hands the
 * subscription handle to the fragment, which disposes it in onCreate and onDestroy. onValue acts
 * only on a TaggedValue tagged "rx_scroll_event" whose value is a NameCount named with the
 * fragment's tagId, and passes that count to the grid layout manager.
 */
package app.garviro.tab

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.BaseObserver
import app.bus.TaggedValue
import app.model.NameCount
import com.tencent.matrix.trace.core.AppMethodBeat

class CollageRxSubscriber : BaseObserver<Any?> {
    private val fragment: CollageListFragment

    constructor(fragment: CollageListFragment) {

        this.fragment = fragment
    }

    override fun onStart(d: p.a.v.b) {
        AppMethodBeat.i(46010)
        fragment.disposable = d
        AppMethodBeat.o(46010)
    }

    override fun onValue(t: Any?) {
        AppMethodBeat.i(46013)
        // Null values are ignored, and the trace exit is still paired with its entry before
        // returning.
        if (t == null) {
            AppMethodBeat.o(46013)
            return
        }
        // The fragment observes TaggedValue::class.java, so non-null values are expected to be
        // TaggedValue.
        val taggedValue = t as TaggedValue
        AppMethodBeat.i(46006)
        if (TextUtils.equals(taggedValue.tag, "rx_scroll_event")) {
            val value: Any? = taggedValue.value
            if (value is NameCount) {
                val event: NameCount = value as NameCount
                // Names are compared as text. Example: tagId 7 matches only an event named "7".
                if (TextUtils.equals(event.name, fragment.tagId.toString() + "")) {
                    val layoutManager: RecyclerView.LayoutManager? = fragment.recyclerView?.layoutManager
                    val manager: GridLayoutManager? = layoutManager as? GridLayoutManager
                    manager?.Q1(event.count, 0)
                }
            }
        }
        AppMethodBeat.o(46006)
        AppMethodBeat.o(46013)
    }
}
