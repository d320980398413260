/*
 * Shows one full-size page per UserVideoViewModel in a RecyclerView, with views supplied by a
 * ViewDelegate. Each bind subscribes the holder to its model's LiveData streams through observe,
 * which records a removal lambda in the holder. The next bind of that holder runs and clears those
 * lambdas before subscribing again, so a recycled holder follows only its current model. Only the
 * first position also observes autoPlay.
 */
package app.mepage.flowview

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.viewmodel.UserVideoViewModel
import com.alnevia.view.flowview.ZalsaViaView

open class ZalsaViaAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val viewDelegate: ViewDelegate,
        private val viewModels: List<UserVideoViewModel>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * createView is called with the view type, 0 or 1, not with an adapter position.
     */
    interface ViewDelegate {
        fun createView(position: Int): ZalsaViaView
    }

    /**
     * Holds the delegate's view together with the undo actions of its current subscriptions.
     */
    class FlowViewHolder(@JvmField var flowView: ZalsaViaView) : ViewHolder(flowView) {
        /** Removes each observer of the holder's last bind; the next bind runs them first. */
        @JvmField val observed = mutableListOf<() -> Unit>()
    }

    /**
     * One item per view model; an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        AppMethodBeat.i(54545)
        val size = viewModels.size
        AppMethodBeat.o(54545)
        return size
    }

    override fun getItemViewType(position: Int): Int = run {
        // The first item has type 0 and all others type 1, so the delegate can build a different
        // view for the first page.
        if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.i(54540)
        val view = viewDelegate.createView(viewType)
        // Each page fills the parent in both width and height.
        view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val vh = FlowViewHolder(view)
        AppMethodBeat.o(54540)
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(54553)
        // An index past the list binds nothing, and the holder keeps its earlier subscriptions.
        val userModel = viewModels.getOrNull(position)
        userModel?.let {
            // For a holder of another type this is null, so no removal is recorded for the
            // observers added below.
            val holder = holder as? FlowViewHolder
            // A rebound holder first drops the observers of its last bind, so that only this view
            // model drives it.
            holder?.observed?.run { forEach { remove -> remove() }; clear() }
            observe(holder, it.newData, NewDataObserver(holder))
            observe(holder, it.flowData, FlowDataObserver(holder))
            observe(holder, it.flowIndex, FlowIndexObserver(holder))
            if (position == 0) {
                // Only the first page reacts to autoPlay.
                observe(holder, it.autoPlay, AutoPlayObserver(holder))
            }
        }
        AppMethodBeat.o(54553)
    }

    /** Observes data for the holder, which keeps the observer's removal for its next bind. */
    private fun <T> observe(holder: FlowViewHolder?, data: LiveData<T>, observer: Observer<in T>) {
        // Bound to lifecycleOwner, so the observer is also dropped when that owner is destroyed.
        data.observe(lifecycleOwner, observer)
        holder?.observed?.add { data.removeObserver(observer) }
    }
}
