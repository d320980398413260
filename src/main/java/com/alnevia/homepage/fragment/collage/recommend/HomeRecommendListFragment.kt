/*
 * A fragment that shows recommendation items in a two-argument NewsGridLayoutManager inside a
 * refreshable list, taking its first items from the presenter model's cache once the activity
 * exists. When scrolling stops, reportImpressions turns the visible range into data indices. It
 * appends each new item id to the shared RecommendHolder.tags list, saves that list to a PrefStore
 * as one comma-joined string, and reports each item to EventReporter once per fragment instance.
 * RecommendHolder's store and list are set up in onCreate and cleared in onDestroy.
 */
package com.alnevia.homepage.fragment.collage.recommend

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.refresh.BaseRefreshFragment
import app.homepage.EventReporter
import app.home.recommend.HomeRecommendAdapter
import app.home.recommend.HomeRecommendItem
import app.home.recommend.HomeRecommendListPresenter
import app.home.recommend.LoadMoreCallback
import app.home.recommend.RecommendHolder
import app.home.recommend.RecommendLayoutListener
import app.home.recommend.ScrollEventSubscriber
import app.util.PrefStore
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.spacing.SpacingProvider
import ui.binding.Attachable
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager
import io.reactivex.disposables.Disposable
import app.bus.EventBus
import app.bus.TaggedValue
import net.gardanex.NetworkException as ApiError

class HomeRecommendListFragment : BaseRefreshFragment<HomeRecommendListPresenter, HomeRecommendItem>() {

    /**
     * Items this fragment instance has already reported; it is not persisted, so a new instance
     * reports them again.
     */
    private val impressedItems = HashSet<HomeRecommendItem>()
    var disposable: Disposable? = null
    /**
     * The layout manager reads this on every scroll check, so setting it false stops scrolling on
     * both axes at once without rebuilding anything.
     */
    var scrollable = true

    override val shouldLoadOnCreate get() = false

    override val hasEmptyViewEnabled get() = false

    override fun showError(apiError: ApiError) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(49369)
        super.onCreate(savedInstanceState)
        registerAppBus()

        activity?.let {
            // Both holder values are created only when an activity is attached and only if
            // missing, so later calls reuse them; a saved string "5,9" becomes the list ["5","9"].
            if (RecommendHolder.account == null) {
                RecommendHolder.account = PrefStore("home_recommend_imp_prefs")
            }
            if (RecommendHolder.tags == null) {
                // Restores the comma separated ids already shown
                val saved = RecommendHolder.account?.getString("imp_home_recommend_ids", null)
                val strings = saved?.let { value -> mutableListOf(*value.split(",").toTypedArray()) }
                RecommendHolder.tags = strings ?: ArrayList()
            }
        }
        AppMethodBeat.o(49369)
    }

    override fun onDestroy() {
        AppMethodBeat.i(49374)
        unregisterAppBus()
        super.onDestroy()

        // Clearing the shared holder makes the next onCreate reread the ids from the store.
        RecommendHolder.account = null
        RecommendHolder.tags = null
        AppMethodBeat.o(49374)
    }

    private fun registerAppBus() {
        AppMethodBeat.i(49436)
        // Unregistering first disposes any subscription held in disposable before a
        // ScrollEventSubscriber holding this fragment is attached to TaggedValue events.
        unregisterAppBus()
        EventBus.getInstance().observe(TaggedValue::class.java).subscribe(ScrollEventSubscriber(this))
        AppMethodBeat.o(49436)
    }

    private fun unregisterAppBus() {
        AppMethodBeat.i(49442)
        if (disposable?.isDisposed() != true) {
            disposable?.dispose()
        }
        AppMethodBeat.o(49442)
    }

    override fun createAdapter(): ItemAdapter<HomeRecommendItem, BaseQuickViewHolder> {
        AppMethodBeat.i(49384)
        val adapter = HomeRecommendAdapter(context, R.layout.item_layout_home_recommend)
        AppMethodBeat.o(49384)
        return adapter
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(49402)
        val layoutManager = object : NewsGridLayoutManager(2, 1) {
            override fun canScrollVertically() = if (scrollable) super.canScrollVertically() else false

            override fun canScrollHorizontally() = if (scrollable) super.canScrollHorizontally() else false
        }
        AppMethodBeat.o(49402)
        return layoutManager
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AppMethodBeat.i(49380)
        super.onActivityCreated(savedInstanceState)
        // The cast exposes the model's loadCache, and its LoadMoreCallback is bound to the same
        // presenter.
        val recommendPresenter = presenter as HomeRecommendListPresenter
        recommendPresenter.getModel().loadCache(28, null, LoadMoreCallback(recommendPresenter))
        AppMethodBeat.o(49380)
    }

    // Records and reports the items currently visible in the list
    fun reportImpressions() {
        AppMethodBeat.i(49427)
        // Both bounds come from the layout manager when it is a SpacingProvider, with margin as
        // the first adapter position and spacing as the last. Otherwise both are 0, so with no
        // headers only index 0 is checked.
        val spacing = (mRecyclerView.layoutManager as? SpacingProvider)?.margin ?: 0
        val position = (mRecyclerView.layoutManager as? SpacingProvider)?.spacing ?: 0
        val headers = (mRecyclerView.adapter as? HomeRecommendAdapter)?.getHeaderCount() ?: 0

        // Subtracting the header count turns adapter positions into data indices; start is
        // clamped at 0, and an end below 0 (only the header visible) leaves nothing to report.
        // Example: 1 header and values 3 and 7 give data indices 2..6 inclusive.
        val start = maxOf(spacing - headers, 0)
        val end = maxOf(position - headers, -1)
        for (i in start..end) {
            // getOrNull skips indices past the loaded data instead of throwing.
            val item = adapter.data.getOrNull(i) ?: continue
            val id = item.id
            // A new id is appended and the whole list is saved again as one string, so the store
            // keeps every id seen since the list was loaded.
            RecommendHolder.tags?.let { set ->
                if (!set.contains(id.toString())) {
                    set.add(id.toString())
                    RecommendHolder.account?.putString("imp_home_recommend_ids",
                            if (set.isEmpty()) null else set.joinToString(","))
                }
            }
            if (!impressedItems.contains(item)) {
                EventReporter.imp_list_templates(item.getTypeName(), item, i)
                impressedItems.add(item)
            }
        }
        AppMethodBeat.o(49427)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(49396)
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.setHasFixedSize(true)

        // Reporting waits until the list comes to rest, not every scroll frame.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(49324)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportImpressions()
                }
                AppMethodBeat.o(49324)
            }
        })
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(RecommendLayoutListener(this))
        // The loading, empty and error views are all switched off here.
        mEmptyView.loadingViewEnabled = false
        mEmptyView.emptyViewEnabled = false

        mEmptyView.errorViewEnabled = false
        AppMethodBeat.o(49396)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override val layoutId: Int
        get() = R.layout.fragment_home_recommend

    override fun createPresenter(): HomeRecommendListPresenter {
        AppMethodBeat.i(49458)
        AppMethodBeat.i(49389)
        val presenter = HomeRecommendListPresenter()
        AppMethodBeat.o(49389)
        AppMethodBeat.o(49458)
        return presenter
    }

    /**
     * clearCache empties this map in onDestroyView, so no cached view outlives the fragment's
     * view.
     */
    private var viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        AppMethodBeat.i(49478)
        super.onDestroyView()
        clearCache()
        AppMethodBeat.o(49478)
    }

    override fun clearCache() {
        AppMethodBeat.i(49445)
        viewCache.clear()
        AppMethodBeat.o(49445)
    }

}
