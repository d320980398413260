/*
 * Handles banners fetched from the network for TopicListPresenter: it stores the banner, loads its
 * ad with true and refreshes a HomeDiscoverFragment target. Unlike the local callback, it checks
 * neither bannerShown nor the ad loader and never starts the search ad.
 */
package app.topic.discover.card

import android.util.Log
import app.discover.topic.DiscoverTracker
import app.topic.discover.data.load.BannerFetcher
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.fragment.HomeDiscoverFragment
import com.alnevia.topic.model.data.TopicBanner
import miui.common.log.LogRecorder

/**
 * Function: callback for banners loaded from net
 */
class NetBannerCallback(private val presenter: TopicListPresenter) : BannerFetcher.BannerCallback {

    override fun onBannersLoaded(banner: TopicBanner) {
        presenter.run {
            AppMethodBeat.i(40129)
            this.banner = banner
            loadBannerAd(banner, true)
            (target as? HomeDiscoverFragment)?.updateBanner(banner)
            AppMethodBeat.i(40374)
            DiscoverTracker.trackUpdateBanner("success", "")
            AppMethodBeat.o(40374)
            AppMethodBeat.o(40129)
        }
    }

    /**
     * Errors are tracked as failures and logged; no presenter state changes.
     */
    override fun onError(e: Throwable) {
        AppMethodBeat.i(40136)
        DiscoverTracker.trackUpdateBanner("fail", e?.message)
        LogRecorder.d(Log.ERROR, "TopicListPresenter", "updateBannerFromNet: ${e?.message}")
        AppMethodBeat.o(40136)
    }
}
