/*
 * Drives the topic discovery list on the discover page: it builds paged requests for topics,
 * places banner, native and search ads, and fills the header's recommended-user row. The init
 * block creates the repository and fetchers and subscribes a TopicListObserver to the repository's
 * discovery results for the given lifecycle owner. requestData only starts loads, and results come
 * back through that observer. Ads come from the page context's cache and are held in fields, so
 * later calls can reuse or replace them. Each AppMethodBeat.i call is paired with an
 * AppMethodBeat.o call carrying the same number on every return path, including early returns.
 */
package app.topic.discover.card

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.WrappedAdInfo as AdInfo2
import app.util3.AppUtils
import app.account.AccountManager2 as UserSession
import app.ad.nativead.AdStrategyGate
import app.ad.nativead.NativeAdManager2
import app.discover.topic.RecycleLayoutListener
import app.discover.topic.SearchBannerCloseListener
import app.discover.topic.TopicDiscoveryRepo
import app.topic.discover.data.load.BannerFetcher
import app.topic.discover.data.load.ChunkShuffleMapper
import app.topic.discover.data.load.ErrorConsumer
import app.topic.discover.data.load.ListResultConsumer
import app.topic.discover.data.load.RecommendUserFetcher
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.ui.refresh.BaseRefreshPresenter
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.alnevia.homepage.fragment.HomeDiscoverFragment
import com.alnevia.topic.model.data.TopicBanner
import com.alnevia.topic.model.data.TopicBannerItem
import com.alnevia.topic.model.data.TopicDiscovery
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import miui.common.log.LogRecorder

/**
 * The lifecycle owner is used only during construction, to bind the discovery observer; the
 * presenter does not keep a reference to it.
 */
class TopicListPresenter(lifecycleOwner: LifecycleOwner) : BaseRefreshPresenter<TopicDiscovery>() {
    var viewModel: TopicDiscoveryRepo
    var topicModel: BannerFetcher
    val recommendUserModel: RecommendUserFetcher

    /**
     * Several of these fields are not read or written by any method of this class, so their
     * meaning comes from the code that uses them.
     */
    var hasMore: Boolean = false
    var lastPullTime: Long = 0
    /**
     * Set to SystemClock.elapsedRealtime() each time recommended users load successfully, so it
     * measures time since boot rather than wall-clock time.
     */
    var recommendUpdateTime: Long = 0
    @JvmField
    var banner: TopicBanner? = null
    var bannerShown: Boolean = false

    @JvmField
    var bannerAd: AdInfo2? = null
    var searchAd: AdInfo2? = null
    var nativeAd: AdInfo2? = null
    @JvmField
    var pendingRefresh: Boolean = false

	// Create the data sources and observe the discovery results
	init {
		AppMethodBeat.i(40094)
		viewModel = TopicDiscoveryRepo(UserSession.Holder.instance.sessionState())
		topicModel = BannerFetcher("")
		recommendUserModel = RecommendUserFetcher()
		val observer = TopicListObserver(this)
		AppMethodBeat.i(40360)
		// The observer is bound to lifecycleOwner, so results are delivered according to that
		// owner's lifecycle.
		viewModel.discoveryData.observe(lifecycleOwner, observer)
		AppMethodBeat.o(40360)
		AppMethodBeat.o(40094)
	}

    override fun requestData(refresh: Boolean) {
        AppMethodBeat.i(40100)
        // Without an attached view there is nowhere to show results, so nothing is requested.
        target ?: run {
            AppMethodBeat.o(40100)
            return
        }

        // Paging continues from the position field of the last loaded item. For example, if the
        // last item has position 40, the request sends "40". A refresh or an empty list restarts
        // at 0.
        val lastPosition = if (data.isEmpty() || refresh) 0 else data[data.size - 1].position
        val myPos: String = lastPosition.toString()
        val repo = viewModel
        AppMethodBeat.i(40357)
        val count = TopicDiscoveryRepo.pageSize
        AppMethodBeat.o(40357)

        AppMethodBeat.i(40349)
        val firstLoad = repo.firstLoad
        AppMethodBeat.i(40353)
        val loader = repo.discoveryData
        // Position "0" marks the first page, which the loader is told about separately from the
        // refresh flag.
        val isFirstPage = TextUtils.equals(myPos, "0")
        AppMethodBeat.i(40343)
        val resource = repo.mDiscoverResource
        AppMethodBeat.o(40343)
        AppMethodBeat.i(40366)
        val params = AppUtils.getBasicParams()
        val paramMap = params as HashMap<String, String>
        paramMap["position"] = myPos
        paramMap["count"] = count
        paramMap["contentLanguage"] = LanguageSettings.getContentLanguage()
        AppMethodBeat.o(40366)
        // firstLoad is passed through and then cleared after the fetch is started, so only the
        // first request of this presenter sees it as true.
        val flowable = resource.load(params, firstLoad, TextUtils.equals(myPos, "0"))
            .toFlowable(BackpressureStrategy.BUFFER)
        loader.fetch(isFirstPage, flowable)
        AppMethodBeat.o(40353)
        repo.firstLoad = false
        AppMethodBeat.o(40349)

        AppMethodBeat.o(40100)
    }

    /**
     * Returns null when the view is not a HomeDiscoverFragment or the fragment has no context.
     */
    internal fun getAdLoader(): NativeAdManager2? {
        AppMethodBeat.i(40164)
        var adLoader: NativeAdManager2? = null
        val fragment = target as? HomeDiscoverFragment
        if (fragment != null) {
            val context = fragment.context
            if (context != null) {
                adLoader = AppUtils.asPageContext(context)
            }
        }
        AppMethodBeat.o(40164)
        return adLoader
    }

    /**
     * Mutates banner.banners in place and returns the ad that was placed, or null when ads are
     * disallowed, the banner list is empty or layoutType is not 1.
     */
    fun loadBannerAd(banner: TopicBanner, refresh: Boolean): AdInfo2? {
        AppMethodBeat.i(40133)
        if (!AdStrategyGate.isAdAllowed()) {
            AppMethodBeat.o(40133)
            return null
        }

        if (banner.banners.isNotEmpty() && banner.layoutType == 1) {
            // Only a refresh may pull a new ad from the cache; if none is available, the held
            // bannerAd is kept.
            if (refresh) {
                AppMethodBeat.i(40149)
                val cachedAd = if (AdStrategyGate.isAdAllowed()) getAdLoader()?.takeCachedAd("discover_banner") else null
                AppMethodBeat.o(40149)
                if (cachedAd != null) {
                    bannerAd = cachedAd
                }
            }

            bannerAd?.let {
                // Only one ad item is kept in the banner list
                val index = banner.banners.indexOfFirst { item -> item.adInfo != null }
                if (index != -1) {
                    banner.banners.removeAt(index)
                }
                val size = banner.banners.size
                AppMethodBeat.i(41603)
                val adPosition = AdStrategyGate.getAdStrategy().bannerAdPosition().coerceAtLeast(0)
                AppMethodBeat.o(41603)
                // The strategy position is clamped to 0..size. For example, with 2 remaining
                // banners, position 5 inserts at 2 (the end) and -1 inserts at 0.
                val position = size.coerceAtMost(adPosition)
                val item = TopicBannerItem().apply {
                    this.adInfo = it
                }
                banner.banners.add(position, item)
                AppMethodBeat.o(40133)
                return it
            }
        }

        AppMethodBeat.o(40133)
        return null
    }

    /**
     * Unlike loadBannerAd, this does not remove an earlier ad entry from data, so a caller that
     * passes a list already holding one gets a second.
     */
    fun insertNativeAd(data: MutableList<TopicDiscovery>, refresh: Boolean): AdInfo2? {
        AppMethodBeat.i(40139)
        if (!AdStrategyGate.isTopicAdEnabled()) {
            AppMethodBeat.o(40139)
            return null
        }
        if (refresh) {
            AppMethodBeat.i(40159)
            val cachedAd = if (AdStrategyGate.isTopicAdEnabled()) getAdLoader()?.takeCachedAd("discover_native") else null
            AppMethodBeat.o(40159)
            if (cachedAd != null) {
                nativeAd = cachedAd
            }
        }
        nativeAd?.let {
            val size = data.size
            AppMethodBeat.i(41605)
            val adPosition = AdStrategyGate.getAdStrategy().nativeAdPosition().coerceAtLeast(0)
            AppMethodBeat.o(41605)
            // Clamped the same way as the banner ad. With 4 items and position 2, the ad becomes
            // the third entry; with position 10, it is appended at index 4.
            val insertPos = size.coerceAtMost(adPosition)
            val item = TopicDiscovery().apply {
                this.adInfo = it
            }
            data.add(insertPos, item)
            AppMethodBeat.o(40139)
            return it
        }
        AppMethodBeat.o(40139)
        return null
    }

    fun loadRecommendUsers(lifecycleOwner: LifecycleOwner) {
        AppMethodBeat.i(40171)
        val fetcher = recommendUserModel
        val callback = object : RecommendUserFetcher.RecommendUserCallback {
            // Runs on the main thread and updates the header of the discover fragment, if that
            // fragment is still the target.
            override fun onUsersLoaded(data: List<TopicRecommendUserInfo>) {
                AppMethodBeat.i(40080)
                recommendUpdateTime = (SystemClock.elapsedRealtime())
                val fragment =
                    target as? HomeDiscoverFragment
                if (fragment != null) {
                    AppMethodBeat.i(35230)
                    val control = fragment.headerControl
                    AppMethodBeat.i(40426)
                    control.recommendUsers = data
                    // A fresh set is created on each load, so exposure tracking restarts for the
                    // new user list.
                    control.exposedItems = HashSet()
                    // The row is hidden for an empty result, and neither the exposure report nor
                    // the scroll reset happens in that case.
                    control.recommendLayout?.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                    control.recommendUserAdapter.setNewData(data)
                    if (data.isNotEmpty()) {
                        AppMethodBeat.i(40390)
                        AppMethodBeat.i(35036)
                        val params = HashMap<String, Any>()
                        AppMethodBeat.o(35036)
                        AppMethodBeat.i(35051)
                        val realtimeEnabled = SensorsDataWrapper.getInstance().reportEnabled
                        AppMethodBeat.o(35051)
                        AppMethodBeat.i(35087)
                        val report = ReportRequest(
                            "imp_discover_recommend", params, null, null, null, null, null, null,
                            false, false, true, realtimeEnabled, false, false
                        )
                        report.silent = false
                        TracedHelpers.finishReport(35087, report, 40390)
                        // A new global layout listener is added on every non-empty load.
                        control.recommendRecycleView.viewTreeObserver
                            .addOnGlobalLayoutListener(RecycleLayoutListener(control))
                        control.recommendRecycleView.scrollToPosition(0)
                    }
                    AppMethodBeat.o(40426)
                    AppMethodBeat.o(35230)
                }
                AppMethodBeat.o(40080)
            }

            // Failures are only logged; the header keeps whatever it showed before.
            override fun onError(throwable: Throwable) {
                val sb = StringBuilder()
                AppMethodBeat.i(40085)
                sb.append("updateRecommendListFromNet: ")
                sb.append(throwable?.message)
                val sb2 = sb.toString()
                LogRecorder.d(6, "TopicListPresenter", sb2)
                AppMethodBeat.o(40085)
            }
        }

        AppMethodBeat.i(40308)
        AppMethodBeat.i(40300)
        val resource = fetcher.mUserListResource
        AppMethodBeat.o(40300)
        AppMethodBeat.i(40315)
        val params = AppUtils.getBasicParams()
        (params as HashMap<String, String>)["contentLanguage"] = LanguageSettings.getContentLanguage()
        AppMethodBeat.o(40315)
        // The load runs on the io scheduler, while ChunkShuffleMapper runs after the first
        // observeOn and so on the main thread. Results are delivered on the main thread.
        val observable = resource.load(params, false, false)
            .observeOn(AndroidSchedulers.mainThread())
            .map(ChunkShuffleMapper(fetcher))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val provider = AndroidLifecycleScopeProvider.from(lifecycleOwner)
        // AutoDispose ends the subscription according to the owner's lifecycle, so a late response
        // does not reach a torn-down header.
        observable.`as`(AutoDispose.autoDisposable(provider))
            .subscribe(ListResultConsumer(callback), ErrorConsumer(callback))
        AppMethodBeat.o(40308)
        AppMethodBeat.o(40171)
    }

    fun loadSearchAd() {
        AppMethodBeat.i(40180)
        AppMethodBeat.i(40152)
        val ad = if (AdStrategyGate.isSearchAdEnabled()) getAdLoader()?.takeCachedAd(
            "discover_search"
        ) else null
        AppMethodBeat.o(40152)
        // Nothing changes unless the cache yields an ad that differs from the one already shown.
        if (ad != null && searchAd != ad) {
            // The previous ad is destroyed before its field is overwritten.
            getAdLoader()?.destroyAd(searchAd)
            searchAd = ad
            val fragment = target as? HomeDiscoverFragment
            if (fragment != null) {
                AppMethodBeat.i(35307)
                val control = fragment.headerControl
                if (control != null) {
                    AppMethodBeat.i(40450)
                    val pid = "discover_search"
                    if (pid != "discover_native" && pid == "discover_search") {
                        if (control.mSearchBannerParent.visibility == View.GONE) {
                            control.mSearchBannerParent.visibility = View.VISIBLE
                        }
                        control.searchBannerHelper?.showAd(control.mSearchBannerParent, pid, ad)
                        val closeView = control.mSearchBannerAdClose
                        closeView.visibility = View.VISIBLE
                        // The close listener receives the control, the ad and the close view, so
                        // closing can act on this exact ad.
                        closeView.setOnClickListener(SearchBannerCloseListener(control, ad, closeView))
                    }
                    AppMethodBeat.o(40450)
                }
                AppMethodBeat.o(35307)
            }
        }
        AppMethodBeat.o(40180)
    }

    /** Replaces the presenter's list with the one the view shows (topics with ads inserted). */
    internal fun replaceData(items: List<TopicDiscovery>) {
        // Clears and refills the existing list rather than assigning a new one, so every holder of
        // the list sees the new contents.
        data.clear()
        data.addAll(items)
    }

    /** A failed load of the topic list, for the list observer. */
    internal fun onResultError(isRefresh: Boolean, error: net.gardanex.NetworkException?) {
        // Delegates to the base presenter's handleResult with the error.
        handleResult(isRefresh, error)
    }
    // ---- feed7: what the discover page reads to throttle and refresh its header ----

    /** elapsedRealtime of the last banner load; 0 until the first. */
    @JvmField
    var lastBannerLoadTime: Long = 0

    /** Set by the discover page while its pull-to-refresh spinner shows. */
    var isRefreshing: Boolean = false

    /** Reloads the topic list from its first page. */
    fun requestRefresh() {
        // Passing true makes requestData send position "0" no matter how many items are loaded, so
        // it counts as the first page.
        requestData(true)
    }
}
