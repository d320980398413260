/*
 * Shows one full-size page per TopicVideoViewModel, each a three-span flow view with an
 * empty-state view. Binding pads the page and links its auto-scroll to the app bar when the
 * provider returns one. It then observes the view model's list, load state and scroll position
 * through lifecycleOwner. Each holder keeps a closure that removes those observers, so a rebound
 * holder first detaches what its earlier binding added.
 */
package app.topic.discover.listeners

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.viewmodel.TopicVideoViewModel
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.flowview.ZalsaViaView

class TopicVideoAdapter(
    val lifecycleOwner: LifecycleOwner,
    val mViewModels: List<TopicVideoViewModel>,
    val mListener: AppBarProvider,
    @JvmField
    val refreshLayout: SwipeRefreshLayout
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        init {
            AppMethodBeat.i(39970);
            AppMethodBeat.o(39970);
        }
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(39914);
        val size = mViewModels.size
        AppMethodBeat.o(39914);
        return size
    }

    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Removes the LiveData observers of the holder's current binding; null before the first
         * bind.
         */
        var unbindObservers: (() -> Unit)? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(39959);
        AppMethodBeat.i(39910);
        val emptyView: DefaultEmptyView = LightDefaultEmptyView(parent.context).apply {
            this.emptyImageResId = R.drawable.ic_no_msg
            this.emptyTipResId = R.string.msg_no_more
        }

        val flowConfig = ZalsaViaView.ViewConfig().apply {
            layoutType = 1
            spanCount = 3
            this.emptyView = emptyView
        }

        val view = ZalsaViaView(parent.context, flowConfig).apply {
            // Refresh inside each page is turned off.
            setRefreshEnabled(false)
            setHasLoadMoreViewPadding(true)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val viewHolder = VideoHolder(view)
        AppMethodBeat.o(39910);
        AppMethodBeat.o(39959);
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.i(39964);
        onBindViewHolder(holder as VideoHolder, position)
        AppMethodBeat.o(39964);
    }

    private fun onBindViewHolder(holder: VideoHolder, position: Int) {
        AppMethodBeat.i(39922);
        val zalsaViaView = holder.itemView as ZalsaViaView
        // A null app bar skips both the padding and the auto-scroll link.
        val appBar = mListener.getAppBar()


        appBar?.let {
            // Posted, so the padding step runs after the current bind returns rather than during
            // it.
            zalsaViaView.post(ZalsaViaPaddingRunnable(zalsaViaView, appBar))
            onAppbarLayoutChange(appBar, zalsaViaView)
        }

        // Observers are tied to lifecycleOwner, so LiveData drops them when that owner is
        // destroyed. A rebound holder first removes the ones of its previous binding.
        holder.unbindObservers?.invoke()
        holder.unbindObservers = null
        val viewModel = mViewModels[position]
        viewModel?.let {
            // LifecycleRegistry ignores an observer it already holds, so re-adding on later binds
            // has no effect and only the LiveData observers need removing.
            lifecycleOwner.lifecycle.addObserver(viewModel)
            lifecycleOwner.lifecycle.addObserver(zalsaViaView)
            // Replaces any callback from the page's earlier binding with this position's view
            // model.
            zalsaViaView.setCallBack(viewModel)
            val listObserver = ZalsaViaDataObserver(zalsaViaView)
            val stateObserver = ZalsaViaObserver(zalsaViaView, this)
            val progressObserver = HolderProgressObserver(holder)
            // LiveData hands its latest value to each newly active observer, so a rebound page
            // fills at once.
            viewModel.listData.observe(lifecycleOwner, listObserver)
            viewModel.loadState.observe(lifecycleOwner, stateObserver)
            viewModel.scrollPosition.observe(lifecycleOwner, progressObserver)
            // Captures these exact instances, so the next bind removes only what this bind added.
            holder.unbindObservers = {
                viewModel.listData.removeObserver(listObserver)
                viewModel.loadState.removeObserver(stateObserver)
                viewModel.scrollPosition.removeObserver(progressObserver)
            }
        }
        AppMethodBeat.o(39922);
    }

    private fun onAppbarLayoutChange(appBarLayout: AppBarLayout, zalsaViaView: ZalsaViaView) {
        zalsaViaView.setAutoScrollListener(AppBarScrollListener(appBarLayout))
    }


    /**
     * A null result leaves pages without app bar padding or scroll link.
     */
    interface AppBarProvider {

        fun getAppBar(): AppBarLayout?
    }

}
