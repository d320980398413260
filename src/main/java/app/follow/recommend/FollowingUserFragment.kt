/*
 * Shows a refreshable list of recommended users to follow, loaded by RecommendUserPresenter, with
 * the layout choice and statistics driven by the "source" argument. Each user's impression is
 * reported once per round: reportedIds records who has been reported, and the report runs when
 * content is shown, when scrolling stops and on resume. VisibleItemsTask then reports video
 * exposes 500 ms later. While pendingUpdate is set, the next resume or hide posts
 * "update_following_ui" instead, and clears the flag. A header row sits in the adapter ahead of
 * the data, so adapter positions and data indices differ by headerLayoutCount.
 */
package app.follow.recommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.follow.StatsReporter
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickAdapter
import app.startup.lambda.RecommendUserCardAdapter
import app.startup.lambda.RecommendUserPresenter
import app.trend.list.BaseRefreshFragment
import app.ui.holder.ItemHolder
import app.util.ImageLoadUtils
import app.util.MainHandler
import common.core.event.EventBus as ActionSource
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.BaseEmptyView
import com.alnevia.view.DarkDefaultEmptyView
import com.alnevia.view.DefaultEmptyView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.adapter.BaseQuickViewHolder
import java.util.HashSet

class FollowingUserFragment : BaseRefreshFragment<RecommendUserPresenter, UserInfo>() {

    /**
     * Set in onCreate, before the view callbacks that read it: initViews, createAdapter and
     * createEmptyView.
     */
    var lightTheme = false

    /**
     * ppids already reported in the current round. onResume clears it so that users still visible
     * are reported again.
     */
    val reportedIds = HashSet<String>()

    /**
     * Stays true until showContent first runs. Until then onResume does no reporting.
     */
    var initialLoad = true

    var pendingUpdate = false

    /**
     * onCreate overwrites this with the argument, which may be null.
     */
    var source: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_following_user
    }

    override fun onPageShown() {
        AppMethodBeat.i(40696)
        // Shows the spinner, or the empty view's refresh status, before the forced refresh begins.
        updateRefreshing()
        presenter?.refresh(true)
        AppMethodBeat.o(40696)
    }

    override fun onPageHidden() {
        AppMethodBeat.i(40699)
        // A pending update is used up by posting the event. Otherwise the list is refreshed only
        // when the presenter reports a followed user.
        if (pendingUpdate) {
            ActionSource.getInstance().with<Any?>("update_following_ui").postValue(1)
            pendingUpdate = false
        } else {
            (presenter as RecommendUserPresenter?)?.run {
                if (this.hasFollowedUser(true)) {
                    updateRefreshing()
                    refresh(true)
                }
            }
        }
        AppMethodBeat.o(40699)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(40627)
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source")
        // Only "personal_add_friend" selects the light theme. A null or other source gives the
        // dark one.
        lightTheme = "personal_add_friend" == source
        (presenter as RecommendUserPresenter).sourcePage = source ?: ""
        AppMethodBeat.o(40627)
    }

    override fun onResume() {
        AppMethodBeat.i(40640)
        // Does nothing before the first showContent or before the adapter exists. super.onResume
        // runs in every case.
        if (!initialLoad && isAdapterReady()) {
            if (pendingUpdate) {
                ActionSource.getInstance().with<Any?>("update_following_ui").postValue(1)
                pendingUpdate = false
            } else {
                reportedIds.clear()
                reportEmptyState()
                reportVisibleItems()
            }
        }
        super.onResume()
        AppMethodBeat.o(40640)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppMethodBeat.i(40634)
        val root = super.onCreateView(inflater, container, savedInstanceState)
        requireRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(40611)
                // Impressions are reported only once scrolling stops. The video expose pass
                // follows 500 ms later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems()
                    MainHandler.postDelayed2(VisibleItemsTask(this@FollowingUserFragment), 500)
                }
                AppMethodBeat.o(40611)
            }
        })
        AppMethodBeat.o(40634)
        return root
    }

    override fun initViews(rootView: View) {
        AppMethodBeat.i(40654)
        super.initViews(rootView)
        refreshLayout?.run {
            setProgressViewOffset(
                false,
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_top),
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_bottom)
            )
        }
        // Load more is turned off here and also by isLoadMoreEnabled.
        requireAdapter().setEnableLoadMore(false)
        if (lightTheme) {
            val container = rootView.findViewById<View>(R.id.refresh_layout_container)
            container.setPadding(0, 0, 0, 0)
            // The cast assumes the container sits in a FrameLayout. The light theme removes its
            // padding and bottom margin.
            container.layoutParams = (container.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = 0
            }
        }
        AppMethodBeat.o(40654)
    }

    override fun createAdapter(): BaseQuickAdapter<UserInfo, BaseQuickViewHolder> {
        AppMethodBeat.i(40663)
        val adapter = RecommendUserCardAdapter(
            context,
            if (lightTheme) R.layout.layout_recommend_user_item_light else R.layout.layout_recommend_user_item
        )

        val header = LayoutInflater.from(adapter.context)
            .inflate(if (lightTheme) R.layout.layout_recommend_user_header_light else R.layout.layout_recommend_user_header, null)
        header.findViewById<ImageView>(R.id.img_no_video).setImageDrawable(
            ImageLoadUtils.getTintedDrawable(adapter.context, if (lightTheme) R.drawable.no_video_history_light else R.drawable.no_video_history_dark)
        )
        // The header rows come before the data rows, as the headerLayoutCount offsets in
        // notifyItemChanged and reportVisibleItems assume.
        adapter.addHeaderView(header, -1, 1)
        adapter.label = source ?: ""
        setActionSourceForAdapter()
        AppMethodBeat.o(40663)
        // The card adapter is typed on Any?; every row it holds is a UserInfo.
        @Suppress("UNCHECKED_CAST")
        return adapter as BaseQuickAdapter<UserInfo, BaseQuickViewHolder>
    }

    private fun setActionSourceForAdapter() {
        AppMethodBeat.i(40667)
        // The observer is tied to this fragment's lifecycle.
        ActionSource.getInstance().channel<Any?>("follow_action").observe(this, UserInfoChangeListener<Any?>(this))
        AppMethodBeat.o(40667)
    }

    override fun createEmptyView(context: Context): DefaultEmptyView {
        AppMethodBeat.i(40681)
        val emptyView = if (lightTheme) {
            LightDefaultEmptyView(context)
        } else {
            DarkDefaultEmptyView(context)
        }
        AppMethodBeat.o(40681)
        return emptyView
    }

    override fun createPresenter(): RecommendUserPresenter {
        AppMethodBeat.i(40677)
        val presenter = RecommendUserPresenter()
        AppMethodBeat.o(40677)
        return presenter
    }

    override fun onRefresh() {
        AppMethodBeat.i(40694)
        AppMethodBeat.o(40694)
    }

    override val isLoadMoreEnabled: Boolean
        get() = false

    override fun notifyItemChanged(position: Int) {
        AppMethodBeat.i(40686)
        // Converts a data index to an adapter position. With one header, data index 0 becomes
        // adapter position 1.
        super.notifyItemChanged(position + requireAdapter().headerLayoutCount)
        AppMethodBeat.o(40686)
    }

    private fun reportVisibleItems() {
        AppMethodBeat.i(40644)
        // Without a LinearLayoutManager both bounds fall back to 0, so only position 0 is checked.
        val firstVisible = (requireRecyclerView().layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val lastVisible = (requireRecyclerView().layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        // Example: with one header and positions 0 to 3 visible, position 0 maps to index -1 and
        // is skipped, and indices 0 to 2 are reported with ranks 1 to 3.
        for (i in firstVisible..lastVisible) {
            // Positions without a data entry are skipped. The reported rank is the data index plus
            // one.
            val index = i - requireAdapter().headerLayoutCount
            val info = requireAdapter().data.getOrNull(index) ?: continue
            if (!reportedIds.contains(info.ppid)) {
                StatsReporter.INSTANCE.trackRecommendImp(
                    index + 1,
                    info.followStatus,
                    info.nickname,
                    info.friendType,
                    source
                )
                reportedIds.add(info.ppid)
            }
        }
        AppMethodBeat.o(40644)
    }

    private fun reportEmptyState() {
        AppMethodBeat.i(40648)
        // An empty or null list is reported with the literal "null". Otherwise the reporter's own
        // followStatus is sent.
        if (requireAdapter().data.isNullOrEmpty()) {
            StatsReporter.INSTANCE.trackCreatorImp("null")
        } else {
            StatsReporter.INSTANCE.trackCreatorImp(StatsReporter.INSTANCE.followStatus)
        }
        AppMethodBeat.o(40648)
    }

    private fun updateRefreshing() {
        AppMethodBeat.i(40702)
        // Returns early if the fragment is detached, has no view, or has no adapter yet.
        if (!isAdded || view == null || !isAdapterReady()) {
            AppMethodBeat.o(40702)
            return
        }
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. With data the
        // spinner shows; with none, the empty view takes the refresh status instead.
        if ((presenter as RecommendUserPresenter?)?.dataList?.size ?: 0 > 0) {
            refreshLayout?.isRefreshing = true
        } else {
            refreshLayout?.isRefreshing = false
            requireEmptyView().setStatus(BaseEmptyView.Status.REFRESH_STATUS)
        }
        AppMethodBeat.o(40702)
    }

    override fun showContent() {
        AppMethodBeat.i(40688)
        // Runs when data arrives: ends the refresh, schedules the expose pass, reports
        // impressions, then enables the reporting in onResume.
        onRefreshDone()
        MainHandler.postDelayed2(VisibleItemsTask(this), 500)
        reportEmptyState()
        reportVisibleItems()
        initialLoad = false
        AppMethodBeat.o(40688)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(40732)
        super.onDestroyView()
        releaseResources()
        AppMethodBeat.o(40732)
    }

    override fun releaseResources() {
        AppMethodBeat.i(40729)
        AppMethodBeat.o(40729)
    }

    companion object {
        /**
         * The source is stored in the arguments and read back in onCreate.
         */
        fun newInstance(source: String?): FollowingUserFragment {
            AppMethodBeat.i(40324)
            val fragment = FollowingUserFragment()
            val args = Bundle().apply {
                putString("source", source)
            }
            fragment.arguments = args
            AppMethodBeat.o(40324)
            return fragment
        }
    }

    /** ListView: stops and hides the loading animation. */
    override fun hideLoading() {
        setLoadingVisible(false)
    }

    /** FlowItemSource: the next page is the presenter's non-forced refresh, as in onLoadMoreRequested. */
    override fun loadData() {
        presenter?.refresh(false)
    }
}
