/*
 * Shows topics as selectable tags in a wrapping row layout and passes each tag the presenter
 * reports as selected on to an outside listener. The presenter is built with this fragment as its
 * selection listener, so a selection goes presenter, then onTagSelected, then listener. Whether
 * several tags may be chosen comes from multiSelect when the base list asks. Separately, the
 * fragment records which topics have appeared on screen into a set, checking after scrolling
 * stops, after each layout pass, and when a touch ends.
 */
package com.mi.globalTrendNews.video.upload.publish.tag

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funnypuri.client.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.mi.globalTrendNews.topic.model.data.Topic
import com.mi.globalTrendNews.video.publish.CustomFlexboxLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import lib.trend.core.base.list.BaseListFragment
import lib.trend.core.util.PermissionUtils
import lib.trend.core.video.upload.publish.tag.TagListAdapter
import lib.trend.core.video.upload.publish.tag.TagListPresenter
import lib.trend.core.video.upload.publish.tag.TagListPresenter.OnTagSelectedListener
import lib.trend.core.widget.adapter.BaseItemAdapter
import lib.trend.core.widget.adapter.ItemData

class TagListFragment : BaseListFragment<TagListPresenter, Topic>(), OnTagSelectedListener {
    /**
     * Gets every selection relayed by onTagSelected; while null, selections are dropped.
     */
    var listener: OnTagSelectedListener? = null

    private var offsetX = 0f
    private var offsetY = 0f
    var multiSelect = false
    /**
     * Holds each topic that has been on screen; as a HashSet, a topic seen many times is kept
     * once, going by Topic's equality.
     */
    private val exposedTopics: HashSet<Topic> = HashSet()

    companion object {
        private fun recordVisibleTopics(fragment: TagListFragment) {
            // If the layout manager is not a FlexboxLayoutManager, both bounds fall back to 0, so
            // only position 0 is checked.
            val firstVisible: Int =
                (fragment.recyclerView.layoutManager as? FlexboxLayoutManager)?.findFirstVisibleItemPosition()
                    ?: 0
            val lastVisible: Int =
                (fragment.recyclerView.layoutManager as? FlexboxLayoutManager)?.findLastVisibleItemPosition()
                    ?: 0
            // Both bounds are inclusive, so first 3 and last 6 check positions 3, 4, 5 and 6;
            // topics that come back null are skipped.
            for (i in firstVisible..lastVisible) {
                val exposed: Topic? = PermissionUtils.getItem(fragment.adapter.data, i)
                if (exposed != null && !fragment.exposedTopics.contains(exposed)) {
                    fragment.exposedTopics.add(exposed)
                }
            }
        }
    }

    /**
     * Nothing extra is done when the first page arrives.
     */
    override fun onFirstPageLoaded() {}

    /**
     * Read at call time, so changing multiSelect later affects later checks.
     */
    override fun isMultiSelect(): Boolean  = multiSelect
    override fun createAdapter(): BaseItemAdapter<Topic, ItemData> = TagListAdapter(context, R.layout.item_layout_select_tag)

    override fun isRefreshEnabled(): Boolean = true
    /**
     * Passing this fragment is what routes presenter selections into onTagSelected below.
     */
    override fun createPresenter(): TagListPresenter = TagListPresenter(this)
    override fun onRetry() { loadData() }
    /**
     * Tags run left to right, wrap onto new rows when a row fills, and pack toward the start edge.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = CustomFlexboxLayoutManager(context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        // The empty view is kept from offering refresh, error or empty states.
        emptyView.setRefreshEnabled(false).setErrorEnabled(false).setEmptyEnabled(false)

        // Recording once the scroll is idle avoids work on every scrolled frame.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recordVisibleTopics(this@TagListFragment)
                }
            }
        })

        // Layout passes, such as after data loads, catch topics visible before any scroll.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            recordVisibleTopics(this)
        }

        // Returning false leaves the touch to the RecyclerView, so scrolling and clicks still
        // work; only a lift or cancel triggers a record.
        recyclerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                recordVisibleTopics(this)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * With no listener set, the selection goes nowhere.
     */
    override fun onTagSelected(topic: Topic) {
        listener?.onTagSelected(topic)
    }

}
