/*
 * Binds the discover topic list, where each row is either a native ad or a topic card whose header
 * and nested horizontal video strip are rebuilt on every bind. Rows whose model carries adInfo are
 * rendered through the page context and report an impression when the ad type changes. Other rows
 * show a series or normal header and get a new TopicVideoAdapter with a "more" header view. Header
 * views carry their TopicDiscovery as the tag and share one click listener. The inner adapter
 * labels series episodes by position and clears covers on recycle.
 */
package app.topic.discover.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import app.abtest.RemoteConfigHelper
import app.data.dao.SolviRexManager
import app.ad.tracking.AdReporter
import app.util.NumberFormatter as NumberFormatUtil
import app.follow.anim.FollowThemeHelper as UiStyleHelper
import app.follow.diff.MultiItemAdapter as BaseCommentAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.topic.model.data.TopicDiscovery
import com.alnevia.topic.ui.view.TopicListImageView
import com.alnevia.view.adapter.BaseQuickViewHolder

class TopicListAdapter(
    val context: Context,
    @JvmField
    var topicId: String?
) : BaseCommentAdapter<Any, BaseQuickViewHolder>(context, ArrayList<Any>()) {
    @JvmField
    var lastClickTime: Long = 0
    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Ad type of the last rendered ad row; it starts at -1 so the first ad reports an impression.
     * With ads of types 3, 3, 5 in sequence, only the first 3 and the 5 report.
     */
    var lastAdType: Int = -1

    /**
     * One listener instance is shared by all header views; each view gets its TopicDiscovery as
     * the tag before the listener is attached.
     */
    val itemClickListener = TopicHeaderClickListener(this)

    /**
     * View type 1 gets the native ad container layout; every other type gets the topic card
     * layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseQuickViewHolder? {
        AppMethodBeat.i(40110)
        val viewHolder = when (viewType) {
            1 -> {
                BaseQuickViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_native_ad_container, parent, false)
                )
            }
            else -> {
                BaseQuickViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_topic_list_layout, parent, false)
                )
            }
        }

        AppMethodBeat.o(40110)
        return viewHolder
    }

    override fun convert(viewHolder: BaseQuickViewHolder?, item: Any?) {
        AppMethodBeat.i(40165)
        // Items are cast to TopicDiscovery, so a non-null item of any other type throws
        // ClassCastException. A null holder or item binds nothing.
        val model = item as TopicDiscovery?

        AppMethodBeat.i(40122)

        if (viewHolder != null && model != null) {
            if (model.adInfo != null) {
                // If the context does not resolve to a page context, the ad row is left
                // unrendered.
                AppUtils.asPageContext(context)?.let { pc ->
                    model.adInfo?.let {
                        pc.renderAd(viewHolder.getView<RelativeLayout>(R.id.ad_container_layout), "discover_native", it)
                        // Compared with the previous ad's type before that value is overwritten,
                        // so repeated binds of the same type do not report again.
                        if (it.type != lastAdType) {
                            AdReporter.reportImpressionAdPage("discover_native", "")
                        }
                        lastAdType = it.type

                        viewHolder.getView<TextView>(R.id.ad_close)?.run {
                            setOnClickListener(TopicCloseClickListener(this@TopicListAdapter, model, pc, it))
                        }
                    }
                }
            } else {
                RemoteConfigHelper.getUiColorConfig()
                if (UiStyleHelper.isPrimaryStyle()) {
                    viewHolder.getView<ImageView>(R.id.iv_topic_icon).setImageResource(R.drawable.discover_topiclist_icon_2)
                }

                // Type 2 is handled as a series: the series header shows a title, an optional
                // introduction and the episode count, and the normal header is hidden. Both
                // headers are toggled on every bind because holders are reused.
                if (model.type == 2) {
                    viewHolder.setVisible(R.id.normal_topic_header, false)
                    viewHolder.setVisible(R.id.series_topic_header, true)
                    viewHolder.setText(R.id.series_title, model.name)
                    if (model.introduction.isEmpty()) {
                        viewHolder.setVisible(R.id.series_introduce, false)
                    } else {
                        viewHolder.setText(R.id.series_introduce, model.introduction)
                        viewHolder.setVisible(R.id.series_introduce, true)
                    }

                    // The count is the number of ids in demos; for example, 12 ids fills
                    // series_latest_episode_number with 12.
                    val updateContent = context.resources.getString(R.string.series_latest_episode_number, model.demos.size)

                    viewHolder.setText(R.id.series_update, updateContent)

                    viewHolder.getView<TextView>(R.id.series_update)?.run {
                        tag = model
                        setOnClickListener(itemClickListener)
                    }
                    viewHolder.getView<View>(R.id.series_title)?.run {
                        tag = model
                        setOnClickListener(itemClickListener)
                    }
                    viewHolder.getView<View>(R.id.series_introduce)?.run {
                        tag = model
                        setOnClickListener(itemClickListener)
                    }
                } else {

                    viewHolder.setVisible(R.id.normal_topic_header, true)
                    viewHolder.setVisible(R.id.series_topic_header, false)
                    viewHolder.setText(R.id.tv_topic_name, model.name)

                    viewHolder.setText(
                        R.id.tv_topic_views,
                        "${NumberFormatUtil.formatCountLocalized(model.videoCount3, true)} views"
                    )

                    viewHolder.getView<RelativeLayout>(R.id.normal_topic_header)?.run {
                        tag = model
                        setOnClickListener(itemClickListener)
                    }
                }

                val recycleView = viewHolder.getView<RecyclerView>(R.id.recycle_view)
                AppMethodBeat.i(40131)
                if (recycleView != null) {
                    recycleView.isFocusableInTouchMode = false
                    recycleView.requestFocus()
                    // The layout manager and adapter are replaced on every bind, so nothing from a
                    // previous topic's strip carries over.
                    recycleView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // The decoration stays on the reused RecyclerView, so adding it on each bind
                    // would stack another 7 dp gap per item; the count check adds it only once.
                    if (recycleView.itemDecorationCount == 0) {
                        recycleView.addItemDecoration(TopicItemDecoration())
                    }

                    val adapter = TopicVideoAdapter(context, model.demos, model.type)
                    adapter.setLoadMoreEnabled(false)
                    recycleView.adapter = adapter
                    val moreItem = inflater.inflate(R.layout.item_topic_list_video_item_more_layout, null)
                    // The inflated "more" view is added as a header, and its click listener
                    // receives the topic model.
                    adapter.addHeaderView(moreItem, -1, 0)

                    adapter.onItemClickListener = TopicItemClickListener(this, model)
                    moreItem.setOnClickListener(TopicMoreClickListener(model, this))
                    adapter.setExtraInfo(model.extra)
                    // videoItems is cast to List<Any>? for the generic adapter; the inner convert
                    // further requires each element to be a ZalsaViaItem.
                    adapter.setNewData(model.videoItems as List<Any>?)
                }
                AppMethodBeat.o(40131)
            }
        }
        AppMethodBeat.o(40122)
        AppMethodBeat.o(40165)
    }

    override fun onViewRecycled(viewHolder: BaseQuickViewHolder) {
        AppMethodBeat.i(40172)
        AppMethodBeat.i(40135)
        super.onViewRecycled(viewHolder)
        // Dropping the nested adapter on recycle releases the old topic's strip; convert installs
        // a new one on the next bind.
        viewHolder.getView<RecyclerView>(R.id.recycle_view)?.adapter = null
        AppMethodBeat.o(40135)
        AppMethodBeat.o(40172)
    }

    /**
     * Adapter for one topic's video strip. episodeIds holds the series' episode document ids in
     * order, and topicType 2 turns on episode labels.
     */
    class TopicVideoAdapter(val context: Context, val episodeIds: ArrayList<String>?, val topicType: Int) :
        BaseCommentAdapter<Any, BaseQuickViewHolder>(context, ArrayList<Any>()) {

        /** Author of the topic whose videos this strip shows. */
        var authorInfo: app.follow.UserInfo? = null

        fun setExtraInfo(extra: app.follow.UserInfo?) {
            authorInfo = extra
        }

        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseQuickViewHolder? {
            AppMethodBeat.i(40143)
            val viewHolder =
                BaseQuickViewHolder(LayoutInflater.from(context).inflate(R.layout.item_topic_list_video_item_layout, parent, false))
            AppMethodBeat.o(40143)
            return viewHolder
        }

        override fun convert(viewHolder: BaseQuickViewHolder?, item: Any?) {
            AppMethodBeat.i(40170)
            val model = item as BaseFlowItem?
            AppMethodBeat.i(40150)
            // Items must be ZalsaViaItem. Any other BaseFlowItem throws ClassCastException.
            if (viewHolder != null && model != null) {
                (model as ZalsaViaItem).let { flowItem ->
                    viewHolder.getView<TopicListImageView>(R.id.iv_video_cover).run {
                        this.loadCover(flowItem.imgUrl)
                    }

                    AppMethodBeat.i(40163)
                    // Exposure is reported on every bind, so an item scrolled out and back in is
                    // reported again.
                    SolviRexManager.reportExpose(flowItem)
                    AppMethodBeat.o(40163)

                    // Hidden first so that a recycled holder never keeps a label from a previous
                    // item.
                    viewHolder.setVisible(R.id.ep_label, false)
                    if (topicType == 2 && !episodeIds.isNullOrEmpty()) {
                        // The label is the 1-based position of the item's docId among episodeIds.
                        // With ids a, b, c, an item with docId c shows episode 3; an id not in the
                        // list keeps the label hidden.
                        val index = episodeIds.indexOf(flowItem.docId)
                        if (index >= 0) {
                            viewHolder.setVisible(R.id.ep_label, true)

                            viewHolder.getView<TextView>(R.id.ep_label).run {
                                text = this@TopicVideoAdapter.context.resources.getString(R.string.series_episode_number, index + 1)
                            }
                        }
                    }
                }
            }
            AppMethodBeat.o(40150)
            AppMethodBeat.o(40170)
        }

        override fun onViewRecycled(viewHolder: BaseQuickViewHolder) {
            AppMethodBeat.i(40173)
            AppMethodBeat.i(40158)
            super.onViewRecycled(viewHolder)
            // Clears the cover so a recycled holder does not show the previous video's image until
            // loadCover runs again.
            viewHolder.getView<TopicListImageView>(R.id.iv_video_cover)?.setImageDrawable(null)
            AppMethodBeat.o(40158)
            AppMethodBeat.o(40173)
        }
    }
}
