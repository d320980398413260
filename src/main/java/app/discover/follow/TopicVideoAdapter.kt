/*
 * Builds one full-size page per entry of mViewModels and keeps each page fed from its view model's
 * LiveData. onCreateViewHolder always makes the same configured ZalsaViaView and wraps it in a
 * FlowViewHolder. onBindViewHolder hooks that view to the app bar from AppBarProvider, to
 * lifecycleOwner and to three LiveData streams. The holder keeps a lambda that removes the three
 * LiveData observers. Every bind runs and clears the previous lambda before it registers new
 * observers, so a recycled page only listens to the view model at its current position.
 */
package app.discover.follow

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.viewmodel.TopicVideoViewModel
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.flowview.ZalsaViaView

/**
 * Shows one page per entry of mViewModels. Every page is the same kind of ZalsaViaView, and a null
 * entry still gets a page, with no data bound to it.
 */
class TopicVideoAdapter(
    val lifecycleOwner: LifecycleOwner,
    val mViewModels: List<TopicVideoViewModel?>,
    val mListener: AppBarProvider,
    val refreshLayout: SwipeRefreshLayout
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        init {
            AppMethodBeat.i(29886)
            AppMethodBeat.o(29886)
        }
    }

    init {
        AppMethodBeat.i(29883)
        AppMethodBeat.o(29883)
    }

    /**
     * Every page gets the same config: a three-column layout, an empty view, pull-to-refresh
     * switched off, and MATCH_PARENT (-1) for both width and height so it fills its parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val zalsaViaView: ZalsaViaView
        AppMethodBeat.i(29866)
        AppMethodBeat.i(29863)
        var defaultEmptyView: DefaultEmptyView = LightDefaultEmptyView(parent.context)
        defaultEmptyView.emptyImageResId = R.drawable.ic_no_msg
        defaultEmptyView.emptyTipResId = R.string.msg_no_more
        zalsaViaView = ZalsaViaView(
            parent.context,
            ZalsaViaView.LayoutConfig().also {
                it.layoutType = 1
                it.spanCount = 3
                it.emptyView = defaultEmptyView
            }
        )
        zalsaViaView.setRefreshEnabled(false)
        zalsaViaView.setHasLoadMoreViewPadding(true)
        zalsaViaView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        var flowViewHolder = FlowViewHolder(zalsaViaView)
        AppMethodBeat.o(29863)
        AppMethodBeat.o(29866)
        return flowViewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var zalsaViaView: ZalsaViaView
        AppMethodBeat.i(29879)
        // The cast holds because onCreateViewHolder only ever returns FlowViewHolder.
        holder as FlowViewHolder
        AppMethodBeat.i(29875)
        zalsaViaView = holder.itemView as ZalsaViaView
        // This is skipped when the provider has no app bar. The padding runnable is posted to the
        // view's queue, so it runs after this bind rather than inside it.
        mListener.getAppBarLayout()?.let {
            zalsaViaView.post(AppBarPaddingRunnable(it, zalsaViaView))
            zalsaViaView.setAutoScrollListener(ExpandedScrollListener(it))
        }
        var viewModel = mViewModels[position]
        // The observers from this holder's previous bind are dropped first; otherwise a recycled
        // page would keep getting the old position's list, state and index updates as well as the
        // new ones.
        holder.unbindObservers?.invoke()
        holder.unbindObservers = null
        viewModel?.let {
            // The view model, the view and all three LiveData observers are tied to
            // lifecycleOwner, not to the holder. The LiveData observers are removed when the
            // holder is rebound; otherwise they stay registered until that owner is destroyed.
            lifecycleOwner.lifecycle.addObserver(it)
            lifecycleOwner.lifecycle.addObserver(zalsaViaView)
            zalsaViaView.setCallBack(it)
            val listObserver = FlowListObserver(
                this,
                zalsaViaView,
                holder
            )
            val stateObserver = RefreshStateObserver(
                this,
                zalsaViaView,
                holder
            )
            val indexObserver = ItemIndexObserver(
                this,
                zalsaViaView,
                holder
            )
            it.listData.observe(
                lifecycleOwner,
                listObserver
            )
            it.loadState.observe(
                lifecycleOwner,
                stateObserver
            )
            it.itemIndex.observe(
                lifecycleOwner,
                indexObserver
            )
            val boundViewModel = it
            // The lambda is kept on the holder and run by the next bind. A null view model leaves
            // it null, so the next bind has nothing to remove.
            holder.unbindObservers = {
                boundViewModel.listData.removeObserver(listObserver)
                boundViewModel.loadState.removeObserver(stateObserver)
                boundViewModel.itemIndex.removeObserver(indexObserver)
            }
        }
        AppMethodBeat.o(29875)
        AppMethodBeat.o(29879)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(29870)
        var size = mViewModels.size
        AppMethodBeat.o(29870)
        return size
    }

    class FlowViewHolder : ViewHolder {
        /**
         * Removes the LiveData observers added by the last bind; it is null before the first bind
         * and after a null view model is bound.
         */
        var unbindObservers: (() -> Unit)? = null

        constructor(itemView: View) : super(itemView) {
            AppMethodBeat.i(29836)
            AppMethodBeat.o(29836)
        }
    }

    /**
     * Returning null makes binding skip both the app-bar padding and the auto-scroll listener.
     */
    interface AppBarProvider {
        fun getAppBarLayout(): AppBarLayout?
    }
}
