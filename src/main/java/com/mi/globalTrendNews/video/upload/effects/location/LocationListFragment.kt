/*
 * Shows a vertical, non-paged list of location strings and passes the chosen one on to an outside
 * listener. The fragment is itself the presenter's select listener and relays selections to
 * whatever listener setLocationListener stored. onActivityCreated registers a LocationLoadTask
 * with the presenter's task manager. onViewCreated attaches scroll and global-layout listeners
 * that receive this fragment, and onDestroyView removes the layout listener again.
 * reportVisibleItems records each visible item once in selectedKeys when it tracks it as shown.
 */
package com.mi.globalTrendNews.video.upload.effects.location

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.app.main.utils.PermissionUtils
import com.app.main.video.upload.AnalyticsTracker
import com.app.main.video.upload.effects.location.LocationAdapter
import com.app.main.video.upload.effects.location.LocationLayoutListener
import com.app.main.video.upload.effects.location.LocationLoadTask
import com.app.main.video.upload.effects.location.LocationPresenter
import com.app.main.video.upload.effects.location.LocationScrollListener
import com.app.main.widget.adapter.BaseItemAdapter
import com.app.main.widget.adapter.ItemData
import com.app.main.base.list.BaseListFragment
import java.util.HashSet

class LocationListFragment : BaseListFragment<LocationPresenter, String>(),
    LocationPresenter.LocationSelectListener {


    private var listener: LocationPresenter.LocationSelectListener? = null

    fun setLocationListener(listener: LocationPresenter.LocationSelectListener?) {
        this.listener = listener
    }

    /**
     * Holds the items already tracked as shown; the shown code only adds to it, so each item is
     * reported at most once.
     */
    val selectedKeys = HashSet<String>()

    private var layoutListener: LocationLayoutListener? = null

    override fun createAdapter(): BaseItemAdapter<String, ItemData> {
        return LocationAdapter(
            context,
            R.layout.item_layout_select_location
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * Does nothing when no listener has been set.
     */
    override fun onLocationSelected(item: String) {
        listener?.onLocationSelected(item)
    }

    override fun createPresenter(): LocationPresenter {
        return LocationPresenter(this)
    }

    /**
     * Reloading simply runs the normal loadData path again.
     */
    override fun reload() {
        loadData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The task is registered under id 28 in the presenter's task manager.
        presenter.taskManager.addTask(
            28,
            LocationLoadTask(presenter)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
        recyclerView.addOnScrollListener(LocationScrollListener(this))
        val viewTreeObserver = recyclerView.viewTreeObserver
        layoutListener = LocationLayoutListener(this)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView() while recyclerView is still
        // reachable; clearing the field prevents a second removal.
        layoutListener?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Walks the inclusive index range from the layout manager's k() to its i(). Both bounds
         * fall back to 0 when the manager is not a LinearLayoutManager. For a range of 2..5, the
         * items at 2, 3, 4 and 5 that have not yet been reported are tracked and remembered.
         */
        fun reportVisibleItems(fragment: LocationListFragment) {
            val layoutManager = fragment.recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleItem = layoutManager?.k() ?: 0

            val lastLayoutManager = fragment.recyclerView.layoutManager as? LinearLayoutManager
            val lastVisibleItem = lastLayoutManager?.i() ?: 0

            // When the first bound is greater than the last, there is nothing to report.
            if (firstVisibleItem > lastVisibleItem) {
                return
            }

            for (index in firstVisibleItem..lastVisibleItem) {
                val item = PermissionUtils.getItem(
                    fragment.adapter.data,
                    index
                )
                // Indices that give no item from the adapter data are skipped, and so are items
                // already recorded.
                if (item == null || fragment.selectedKeys.contains(item)) {
                    continue
                }
                AnalyticsTracker.MusicEventTracker.trackShown(item)
                fragment.selectedKeys.add(item)
            }
        }
    }

    /**
     * The list is loaded as a single page.
     */
    override fun isPagingEnabled(): Boolean = false
}
