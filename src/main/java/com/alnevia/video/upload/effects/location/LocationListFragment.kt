/*
 * Shows a vertical list of location strings, loads it through LocationPresenter once the activity
 * is created, and passes a picked location on to listener. Each time scrolling comes to rest, it
 * reports an impression for each row in the index range read from the layout manager, at most once
 * per string for the life of the fragment. The global layout listener is added when the view is
 * created and removed when it is destroyed, and paging ends at the first page.
 */
package com.alnevia.video.upload.effects.location

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.ui.EffectsReport
import app.ui.location.LocationAdapter
import app.ui.location.LocationLayoutListener
import app.ui.location.LocationPresenter
import app.ui.refresh.BaseRefreshFragment
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.adapter.BaseQuickViewHolder
import ui.binding.Attachable
import java.util.HashSet

class LocationListFragment : BaseRefreshFragment(), LocationPresenter.Listener {

    /**
     * Set by the host; while it is null, selections are dropped.
     */
    var listener: LocationPresenter.Listener? = null

    /**
     * Kept on the fragment, not the view, so it outlives view recreation; keys are the location
     * strings, so two rows with equal text report once.
     */
    private val impressionLocations = HashSet<String>()

    /**
     * Held so onDestroyView removes the same instance that onViewCreated added.
     */
    private var layoutListener: LocationLayoutListener? = null

    /**
     * Loading starts in onActivityCreated instead.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return false
    }

    override fun createAdapter(): ItemAdapter<String, BaseQuickViewHolder> {
        AppMethodBeat.i(44603)
        val adapter = LocationAdapter(context, R.layout.item_layout_select_location)
        AppMethodBeat.o(44603)
        return adapter;
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(44611)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        AppMethodBeat.o(44611)
        return manager
    }

    /**
     * There are no further pages, so every load-more request ends at once.
     */
    override fun onLoadMore() {
        AppMethodBeat.i(44618)
        showLoadMoreEnd()
        AppMethodBeat.o(44618)
    }

    override fun createPresenter(): Attachable {
        AppMethodBeat.i(44607)
        val presenter = LocationPresenter(this)
        AppMethodBeat.o(44607)
        return presenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AppMethodBeat.i(44600)
        super.onActivityCreated(savedInstanceState)
        (presenter as LocationPresenter).loadData()
        AppMethodBeat.o(44600)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(44616)
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(44533)
                // Reporting waits for the idle state instead of running on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleImpressions()
                }
                AppMethodBeat.o(44533)
            }
        })
        layoutListener = LocationLayoutListener(this)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        AppMethodBeat.o(44616)
    }

    override fun onDestroyView() {
        // Removed before super so recyclerView is still reachable.
        layoutListener?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    // Reports each visible location once per fragment instance.
    fun reportVisibleImpressions() {
        AppMethodBeat.i(44630)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // Without a LinearLayoutManager both bounds are 0, so only index 0 is checked.
        val firstIndex = layoutManager?.h() ?: 0
        val lastIndex = layoutManager?.f() ?: 0
        // The range is inclusive, e.g. 2..5 checks four rows; getOrNull skips indices past the
        // data, and a first index above the last runs no iterations.
        for (index in firstIndex..lastIndex) {
            val location = adapter.data.getOrNull(index)
            if (location != null && !impressionLocations.contains(location)) {
                EffectsReport.reportLocationImp(location)
                impressionLocations.add(location)
            }
        }
        AppMethodBeat.o(44630)
    }

    override fun onLocationSelected(item: String) {
        AppMethodBeat.i(44622)
        listener?.let { it.onLocationSelected(item) }
        AppMethodBeat.o(44622)
    }

    companion object {
        private val defaultIndex = 0
    }
}
