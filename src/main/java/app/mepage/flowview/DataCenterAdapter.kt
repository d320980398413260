/*
 * Adds one extra item to the user-video flow: a data-center view at position 2, bound to the
 * analysis view model instead of a user video model. getItemCount adds one slot to the parent's
 * count. getItemViewType gives position 2 its own type 2, and onCreateViewHolder builds a
 * DataCenterViewHolder for that type. onBindViewHolder sends FlowViewHolder to the parent and
 * binds the data-center holder to draftState's week and month data. The two observer fields
 * persist across binds, so each bind replaces the previous subscriptions.
 */
package app.mepage.flowview

import kotlinx.coroutines.launch
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.datacenter.DataCenterView
import com.alnevia.mepage.viewmodel.UserVideoViewModel
import app.mepage.analysis.AnalysisViewModel
import app.mepage.analysis.InitDataCoroutine
import app.util.CoroutineUtils

class DataCenterAdapter(
        private val screenLifecycle: LifecycleOwner,
        private val delegate: ViewDelegate,
        private val userModels: List<UserVideoViewModel>,
        private val draftState: AnalysisViewModel?
) : ZalsaViaAdapter(screenLifecycle, delegate, userModels) {

    inner class DataCenterViewHolder(itemView: DataCenterView) : ViewHolder(itemView)

    /**
     * Kept so the next data-center bind can remove this observer before adding a new one; null
     * until the first such bind.
     */
    private var weekObserver: WeekDataObserver? = null
    private var monthObserver: MonthDataObserver? = null

    override fun getItemCount(): Int {
        AppMethodBeat.i(54525)
        // One slot more than the parent for the data-center item; for example, 3 view models give
        // 4 items.
        val size = super.getItemCount() + 1
        AppMethodBeat.o(54525)
        return size
    }

    override fun getItemViewType(position: Int): Int = run {
        AppMethodBeat.i(54543)
        val viewType = when (position) {
            // Position 2 always gets type 2; other positions keep the parent's types, so positions
            // 0, 1, 2, 3 give types 0, 1, 2, 1.
            2 -> 2
            else -> super.getItemViewType(position)
        }
        AppMethodBeat.o(54543)
        viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = run {
        AppMethodBeat.i(54530)
        val vh = when (viewType) {
            2 -> {
                // Built directly rather than through the delegate, which only produces
                // ZalsaViaView.
                DataCenterViewHolder(DataCenterView(parent.context))
            }

            else -> {
                // Types 0 and 1 go through the parent, which asks the delegate for a ZalsaViaView.
                super.onCreateViewHolder(parent, viewType)
            }
        }
        AppMethodBeat.o(54530)
        vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(54537)
        when (holder) {
            is FlowViewHolder -> {
                // The position is passed on unchanged, so the parent looks up its view model at
                // this same index.
                super.onBindViewHolder(holder, position)
            }

            is DataCenterViewHolder -> {
                // With no draftState the data-center holder is bound to nothing and keeps whatever
                // it showed before.
                draftState?.run {
                    AppMethodBeat.i(54605)
                    // Start loading unless a load is already running
                    val job = this.job
                    // A finished or cancelled job counts as absent, so a rebind after completion
                    // reloads, while a rebind during a load does not start a second one.
                    if (job == null || !job.isActive) {
                        val model = this
                        // Launched in the view model's own scope, so the load outlives the holder
                        // and is cancelled only with the view model.
                        this.job = viewModelScope.launch { InitDataCoroutine(model).run() }
                    }
                    AppMethodBeat.o(54605)
                    // Old observers are removed first so only the newly bound holder receives
                    // updates; otherwise each rebind would add another observer.
                    weekObserver?.let { weekData.removeObserver(it) }
                    monthObserver?.let { monthData.removeObserver(it) }
                    // Tied to screenLifecycle, so the observers also stop when that lifecycle
                    // ends.
                    weekObserver = WeekDataObserver(holder).also { weekData.observe(screenLifecycle, it) }
                    monthObserver = MonthDataObserver(holder).also { monthData.observe(screenLifecycle, it) }
                }
            }
        }
        AppMethodBeat.o(54537)
    }

}
