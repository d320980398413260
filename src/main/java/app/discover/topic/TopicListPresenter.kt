/*
 * Drives the topic discovery list. The init block subscribes to the session's discoveryData and
 * sends successful pages to updateList and errors to updateStatus. refresh asks the session for a
 * page, and updateList copies each delivered page, splices in a stored native ad, hands the result
 * to the view and mirrors it into dataList, which the next refresh reads. Native, banner and
 * search ads are kept in fields so an earlier ad stays in place when the loader has no new one.
 * Recommended users are fetched on their own and passed to the fragment's header.
 */
package app.discover.topic

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.account.AccountManager2
import app.ads.WrappedAdInfo
import app.ad.nativecommon.NativeAdConfigHelper
import app.ad.nativecommon.NativeAdLoadManager
import app.discover.TopicDiscoverySession
import topic.loader.RecommendUserLoader
import topic.loader.TopicBannerLoader
import app.trend.list.BaseListPresenter
import app.util2.CommonUtils
import com.alnevia.homepage.fragment.HomeDiscoverFragment
import com.alnevia.topic.model.data.TopicBanner
import com.alnevia.topic.model.data.TopicBannerItem
import com.alnevia.topic.model.data.TopicDiscovery
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import app.fetch.ListResource
import miui.common.fetch.Status
import miui.common.log.LogRecorder
import app.model.ErrorCode
import net.gardanex.NetworkException as ResponseThrowable

class TopicListPresenter(lifecycleOwner: LifecycleOwner) :
    BaseListPresenter<TopicDiscovery>() {

    /**
     * Created once in init with the userId current at construction time.
     */
    var discoverRepository: TopicDiscoverySession
    var requestTime: Long = 0

    private val recommendRepository = RecommendUserLoader()
    /**
     * Set from elapsedRealtime, which is time since boot and not wall-clock time.
     */
    private var lastRecommendTime = 0L

    override fun refresh(isRefresh: Boolean) {
        // With no view attached, nothing is requested.
        if (view == null) return
        var position = "0"
        // For example, refresh(false) with a last stored item at position 20 requests from "20",
        // while refresh(true) or an empty list requests from "0".
        if (!dataList.isEmpty() && !isRefresh) {
            val data = dataList[dataList.size - 1]
            position = data.position.toString()
        }
        discoverRepository.fetch(position, TopicDiscoverySession.fetchCount)
    }

    fun loadRecommendUsers(lifeOwner: LifecycleOwner) {
        recommendRepository.updateFromNet(object :
            RecommendUserLoader.RecommendUserCallback() {
            override fun onSuccess(t: List<TopicRecommendUserInfo>) {
                lastRecommendTime = SystemClock.elapsedRealtime()
                val view = view
                // Only a HomeDiscoverFragment exposes headerControl, so other views get no user
                // data.
                if (view is HomeDiscoverFragment) {
                    view.headerControl.setRecommendUserData(t)
                }
            }

            // On failure the error is only logged, and the header keeps whatever it showed before.
            override fun onError(e: Throwable?) {
                LogRecorder.e(
                    "TopicListPresenter",
                    "updateRecommendListFromNet: ${e?.message}"
                )
            }
        }, lifeOwner)
    }

    /**
     * Set after a refreshing page that reached the end, so that the next such page reuses the
     * stored ad instead of asking the loader again.
     */
    private var pendingNextPage = false
    private fun insertNativeAd(
        contentList: MutableList<TopicDiscovery>,
        firstPage: Boolean
    ): WrappedAdInfo? {
        if (NativeAdConfigHelper.getInstance().isTopicAdEnabled().not()) {
            return null
        }

        if (firstPage) {
            val ad = if (NativeAdConfigHelper.getInstance().isTopicAdEnabled()) getAdLoader()?.checkAndGetAd2("discover_native") else null
            // keep the previous ad when no new one is available
            if (ad != null) {
                nativeAd = ad
            }
        }

        if (nativeAd != null) {
            val adPos = NativeAdConfigHelper.getInstance().getNativeAdPosition()
            // With adPos 3, a 10-item list gets the ad at index 3; a 2-item list gets it appended
            // at index 2.
            val adIndex = contentList.size.coerceAtMost(adPos)
            // The ad is carried by an otherwise empty TopicDiscovery whose adInfo marks it as the
            // ad row.
            val adData = TopicDiscovery().apply { adInfo = nativeAd }
            contentList.add(adIndex, adData)
            return nativeAd
        }
        return null
    }

    private var bannerAd: WrappedAdInfo? = null
    private var searchAd: WrappedAdInfo? = null
    private var nativeAd: WrappedAdInfo? = null
    private fun insertBannerAd(banner: TopicBanner, firstPage: Boolean): WrappedAdInfo? {
        if (NativeAdConfigHelper.getInstance().isAdStrategyActive().not()) {
            return null
        }
        // Ads are placed only in a banner that has items and uses layoutType 1.
        if (banner.banners.size > 0 && banner.layoutType == 1) {
            if (firstPage) {
                val ad = if (NativeAdConfigHelper.getInstance().isAdStrategyActive()) getAdLoader()?.checkAndGetAd2("discover_banner") else null
                // keep the previous ad when no new one is available
                if (ad != null) {
                    bannerAd = ad
                }
            }
            if (bannerAd != null) {
                // drop the ad item inserted earlier, if any
                var oldIndex = -1
                // Returning from run ends the scan at the first ad item, so only one earlier ad is
                // removed before the new one goes in.
                run {
                    banner.banners.forEachIndexed { i, item ->
                        if (item.adInfo != null) {
                            oldIndex = i
                            return@run
                        }
                    }
                }
                if (oldIndex != -1) {
                    banner.banners.removeAt(oldIndex)
                }

                val adPos = NativeAdConfigHelper.getInstance().getBannerAdPosition()
                // With adPos 1 and 4 banners, the ad becomes the second item; with 0 banners it
                // becomes the only item.
                val newIndex = banner.banners.size.coerceAtMost(adPos)
                val adData = TopicBannerItem().apply { adInfo = bannerAd }
                banner.banners.add(newIndex, adData)
                return bannerAd
            }
        }
        return null
    }

    private fun getAdLoader(): NativeAdLoadManager? {
        // Null when the view is not a HomeDiscoverFragment or has no context, and callers then get
        // no ad.
        return (view as? HomeDiscoverFragment)?.context?.let {
            CommonUtils.getNativeAdLoadManager(it)
        }
    }

    fun showSearchAd() {
        val singleAd = if (NativeAdConfigHelper.getInstance().isSearchAdEnabled()) getAdLoader()?.checkAndGetAd2("discover_search") else null
        // The header changes only when a different ad arrives: the old ad is released, the new one
        // is stored, and then it is inserted.
        if(singleAd != null && searchAd != singleAd) {
            getAdLoader()?.releaseAd(searchAd)
            searchAd = singleAd
            (view as? HomeDiscoverFragment)?.headerControl?.insertAd("discover_search", singleAd)
        }
    }

    private var lastNotNullBanner: TopicBanner? = null
    private var hasMore = false
    private val emptyRequest = TopicBannerLoader("");
    private var adInserted = false

    init {
        discoverRepository = TopicDiscoverySession(AccountManager2.getInstance().userId)
        // The observer follows lifecycleOwner, and statuses other than SUCCESS and ERROR are
        // ignored.
        discoverRepository.discoveryData.observe(lifecycleOwner, Observer { resource: ListResource<List<TopicDiscovery>?> ->
            when (resource.status) {
                Status.SUCCESS -> updateList(resource)
                // Errors that are not network exceptions are wrapped with ErrorCode.UNKNOWN, so
                // updateStatus always receives a single type.
                Status.ERROR -> updateStatus(
                    resource.endReached,
                    if (resource.throwable is ResponseThrowable) {
                        resource.throwable as ResponseThrowable
                    } else {
                        ResponseThrowable(
                            resource.throwable,
                            ErrorCode.UNKNOWN
                        )
                    }
                )
            }
            return@Observer
        })
    }

    private fun updateList(resource: ListResource<List<TopicDiscovery>?>) {
        val listView = view ?: return
        // A null payload returns without touching the view.
        val dataList = resource.data ?: return
        // This is the only place in the presenter that writes hasMore.
        if (resource.endReached) {
            hasMore = false
        }
        if (dataList.isEmpty()) {
            // An empty page shows the empty view only when it is a successful final page;
            // otherwise the screen is left as it is.
            if (resource.endReached && resource.status == Status.SUCCESS) {
                listView.showContent()
                listView.showEmptyView()
            }
            return
        }

        val listData = ArrayList<TopicDiscovery>()
        listData.addAll(dataList)

        // Trace: the first final page fetches a fresh ad, and if it is refreshing it sets
        // pendingNextPage; the next final page reuses the stored ad and clears the flag. Pages
        // that are not final always reuse the stored ad.
        if (resource.endReached) {
            if (!pendingNextPage) {
                insertNativeAd(listData, true)
            }
            else {
                insertNativeAd(listData, false)
                pendingNextPage = false
            }
            if (resource.refreshing) {
                pendingNextPage = true
            }
        }
        else {
            insertNativeAd(listData, false)
        }
        // The view receives the whole list, ad row included, which replaces its previous data.
        listView.setNewData(listData)

        saveData(listData)
        if (resource.endReached) {
            listView.showContent()
        }
        else if (resource.status == Status.SUCCESS) {
            // cacheEnabled decides whether load-more is reported as complete or as failed.
            if (resource.cacheEnabled) {
                listView.loadMoreComplete()
            }
            else {
                listView.loadMoreFail()
            }
        }
        else {
            listView.hideLoading()
        }
    }

    private fun saveData(data: ArrayList<TopicDiscovery>) {
        // Copies the elements, so dataList stays a separate list from the one handed to the view.
        dataList.clear()
        dataList.addAll(data)
    }
}
