/*
 * Handles banners read from local storage for TopicListPresenter: it stores the banner, starts ad
 * loading, refreshes a HomeDiscoverFragment target and records the outcome with DiscoverTracker.
 * The first-banner work runs only once an ad loader exists. Until then bannerShown stays false, so
 * a later local load tries it again.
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
 * Function: callback for banners loaded from local
 */
class LocalBannerCallback(private val presenter: TopicListPresenter) : BannerFetcher.BannerCallback {

    override fun onBannersLoaded(banner: TopicBanner) {
        presenter.run {
            AppMethodBeat.i(40112)
            this.banner = banner

            when {
                !bannerShown -> {
                    AppMethodBeat.i(40217)
                    val loader = getAdLoader()
                    AppMethodBeat.o(40217)
                    if (loader != null) {
                        // Set before the loads, so every later local banner takes the else branch
                        // and loads its ad with false.
                        bannerShown = true
                        loadSearchAd()
                        loadBannerAd(banner, true)
                    }
                }
                else -> {
                    loadBannerAd(banner, false)
                }
            }

            (target as? HomeDiscoverFragment)?.updateBanner(banner)
            AppMethodBeat.i(40374)
            DiscoverTracker.trackUpdateBanner("success", "")
            AppMethodBeat.o(40374)
            AppMethodBeat.o(40112)
        }
    }

    /**
     * Failures are only tracked and logged; the presenter's stored banner is left as it was.
     */
    override fun onError(e: Throwable) {
        AppMethodBeat.i(40117)
        DiscoverTracker.trackUpdateBanner("fail", e?.message)
        LogRecorder.d(Log.ERROR, "TopicListPresenter", "updateBannerFromLocal: ${e?.message ?: ""}")
        AppMethodBeat.o(40117)
    }
}
