package com.alnevia.topic

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.nativecommon.NativeAdLoadManager
import app.news.CloudConfig
import app.deeplink.DeepLinkHelper
import app.discover.topic.DiscoverTracker
import app.discover.follow.TopicRecommendUserAdapter
import app.cloudconfig.KvPrefs
import app.follow.UserInfo
import app.util.UrlUtils
import app.topic.discover.listeners.RecommendUserAdapter
import app.ad.nativead.NativeAdManager2
import app.scroll.listener.OnPageSelectedListener
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.view.HorizontalRecycleView
import com.alnevia.topic.model.data.TopicBannerItem
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import com.alnevia.view.banner.Banner
import androidx.lifecycle.Observer as ChangeListener
import app.content.DensityUtils

class DiscoverHeaderControl(
    mContext: Context,
    headerView: View,
    source: String,
    recommendListListener: RecommendUserAdapter.DiscoverCallback
) : OnPageSelectedListener, View.OnClickListener {
    @JvmField internal var context: Context = mContext
    @JvmField internal val headerView: View = headerView
    var source: String = source
    /** The fragment's callback, handed on to the recommended-user adapter. */
    @JvmField val listenerRecommend: RecommendUserAdapter.DiscoverCallback? = recommendListListener
    internal lateinit var mBanner: Banner
    @JvmField internal var bannerItems: List<TopicBannerItem> = ArrayList()
    /** The banner items, as the pager's BannerPageListener reads them. */
    val bannerList: List<TopicBannerItem> get() = bannerItems
    /** An ad banner is reported once per header; BannerPageListener clears this. */
    var shouldReportAdBanner = true
    var exposedItems = HashSet<String>()
    /**
     * Positions are added here and never cleared, so each position is reported at most once for
     * the life of this object.
     */
    private var impressedPositions = HashSet<Int>()

    private var headerLayout: LinearLayout? = null
    var recommendLayout: RelativeLayout? = null
    lateinit var recommendRecycleView: HorizontalRecycleView
    var recommendUsers: List<TopicRecommendUserInfo>? = null
    internal lateinit var mSearchBannerParent: RelativeLayout
    /** Close button of the search banner ad, shown with the ad. */
    internal lateinit var mSearchBannerAdClose: TextView
    private var searchBannerText: TextView? = null
    internal lateinit var recommendUserAdapter: TopicRecommendUserAdapter
    internal var searchBannerHelper: NativeAdLoadManager? = null
    private var adapterHolder: ChangeListener<UserInfo>? = null

    private var hasHeaderData = false

    /** The ranking row and its title (the title opens the full ranking); set by the fragment. */
    @JvmField var rankLayout: LinearLayout? = null
    @JvmField var titleLayout: RelativeLayout? = null
    /** Watches "follow_action" to update the recommended users' follow state. */
    @JvmField var followEventObserver: ChangeListener<UserInfo>? = null
    /** Loads and destroys the ads shown among the banner items. */
    @JvmField internal var nativeAdManager: NativeAdManager2? = null
    /** Set when a new banner list drops the ad shown before. */
    @JvmField var bannerChanged = false
    /** Banner keys and recommended user ids already reported; cleared with the fragment's view. */
    @JvmField val reportedBannerKeys = HashSet<String>()
    @JvmField val reportedUserIds = HashSet<String>()

    /** Called after the banner is shown, hidden or given new items: the header padding follows. */
    fun refreshBannerState() {
        updateHeaderPadding()
    }

    /**
     * Positions at or beyond bannerItems.size are ignored. An item with an empty imageUrl is
     * neither opened nor tracked. context must be an Activity, or the cast throws.
     */
    override fun onPageSelected(i: Int) {
        AppMethodBeat.i(30305)
        if (i < bannerItems.size) {
            val item = bannerItems[i]
            if (!TextUtils.isEmpty(item.imageUrl)) {
                val bundle = Bundle()
                bundle.putString("bannerId", item.itemId.toString())
                DeepLinkHelper.handleUrlString(context as Activity, item.linkUrl,
                    "discover_banner", -1, bundle
                )
                DiscoverTracker.trackBannerClick(
                    "banner",
                    i + 1,
                    item.itemId.toString(),
                    source,
                    item.linkUrl
                )
            }
        }
        AppMethodBeat.o(30305)
    }

    fun updateHeaderPadding() {
        AppMethodBeat.i(30274)
        // Bottom padding is 11dp when the ranking list switch (default on) or the cloud banner
        // flag is enabled; otherwise it is none.
        val paddingHeight = if (KvPrefs.getBoolean("main_pref_ranking_list_switch", true) || CloudConfig.isDiscoverBannerEnabled()) {
            DensityUtils.dpToPxDefault(11f)
        } else {
            0
        }
        headerView.setPadding(0, 0, 0, paddingHeight)
        AppMethodBeat.o(30274)
    }

    fun startBanner() {
        AppMethodBeat.i(30294)
        // With no banner items, mBanner is not touched at all.
        if (bannerItems.isNotEmpty()) {
            mBanner.startAutoPlay()
        }
        AppMethodBeat.o(30294)
    }

    fun stopBanner() {
        AppMethodBeat.i(30296)
        if (bannerItems.isNotEmpty()) {
            mBanner.stopAutoPlay()
        }
        AppMethodBeat.o(30296)
    }

    fun reportRecommendImpressions() {
        AppMethodBeat.i(30326)
        val layoutManager = recommendRecycleView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val itemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            // A negative itemPosition ends the report with nothing tracked.
            if (itemPosition < 0) {
                AppMethodBeat.o(30326)
                return
            }
            var i = itemPosition
            // The range is inclusive of lastItemPosition.
            while (i <= lastItemPosition) {
                // The adapter's last item is never reported. Position i is tracked as i + 1.
                if (i < recommendUserAdapter.itemCount - 1 && !impressedPositions
                        .contains(i)
                ) {
                    impressedPositions.add(i)
                    DiscoverTracker.trackRecommendItemImpression((i + 1).toString())
                }
                i++
            }
        }
        AppMethodBeat.o(30326)
    }

    override fun onClick(view: View?) {
        AppMethodBeat.i(30310)
        when (view?.id) {
            // Only title_layout opens the user ranking.
            R.id.title_layout -> {
                UrlUtils.openUrl("/alteNo/userRank", "discover_recommend")
                DiscoverTracker.trackRecommendClick("full_list", "full_list")
            }
        }
        // Every click, including ids not handled above, still goes to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(30310)
    }

    init {
        AppMethodBeat.i(30345)
        AppMethodBeat.o(30345)
    }

    // ---- feed7: what the rank refresh after "followed all" calls ----

    /** Loads a fresh list of recommended users once the viewer has followed every one shown. */
    fun refreshRank() {
        val fragment = listenerRecommend as? com.alnevia.homepage.fragment.HomeDiscoverFragment ?: return
        fragment.presenter2?.loadRecommendUsers(fragment)
    }
}
