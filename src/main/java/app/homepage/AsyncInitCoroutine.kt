/*
 * Runs splash-screen startup work one step after another in the calling coroutine. It switches to
 * the main dispatcher only to start preloading the popular feed. That preload points the feed load
 * tracker at the splash activity's ad callback, stamps a start time, registers the tracker's
 * listener and requests data. After the preload come the launch source, deep link, referrer, start
 * event, deferred link and share-data steps.
 */
package app.homepage

import android.os.SystemClock
import app.fblink.FbDeepLinkHelper
import app.googlelink.GoogleLinkState
import app.homepage.opening.OpeningPageManager
import app.play.referrer.AppSingletonHolder
import app.report.refresh.EventReporter
import app.norteria.FeedLoadTracker
import app.norteria.VideoPresetManager
import app.norteria.loader.LoadParams
import app.util2.CommonUtils
import app.alteno.share.AltenoShareManager2
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.SplashActivity
import com.alnevia.video.norteria.SlideLoaderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class AsyncInitCoroutine(private val splashActivity: SplashActivity) {

    suspend fun run() {
        AppMethodBeat.i(41481)
        VideoPresetManager.initPresetStrategy()
        // Retrieve available opening data
        OpeningPageManager.getAvailableOpeningData()

        // 存储刷新popular数据
        withContext(Dispatchers.Main) {
            PopularFeedPreloadCoroutine().run()
        }

        // 用户打开首页的来源为ICON
        CommonUtils.saveLaunchSource("icon")

        // link
        FbDeepLinkHelper.fetchAppLink(splashActivity)

        AppSingletonHolder.fetchPlayStoreReferrer()
        EventReporter.appStart()
        GoogleLinkState.fetchDeferredLink()
        AltenoShareManager2.loadShareData(false)
        AppMethodBeat.o(41481)
    }

    /**
     * Declared inner so it can read the enclosing splashActivity.
     */
    internal inner class PopularFeedPreloadCoroutine {
        fun run() {
            AppMethodBeat.i(41004)
            val adCallback = splashActivity.adCallback
            AppMethodBeat.i(32829)
            // The tracker holds the callback weakly; if it has been collected, the onRefresh call
            // below is skipped by the ?.get()? chain.
            FeedLoadTracker.instance.callback = WeakReference(adCallback)

            val loaderManager = SlideLoaderManager.getInstance()
            val popularKey = "ssss_popular"
            AppMethodBeat.i(32831)
            // elapsedRealtime is monotonic, so load durations measured from this stamp are
            // unaffected by wall-clock changes.
            FeedLoadTracker.instance.requestStartTimeMs = SystemClock.elapsedRealtime()
            // The listener is bound to the popular key before the load is requested, so results
            // for that key reach the tracker.
            loaderManager.addListener(
                popularKey,
                FeedLoadTracker.instance.listener,
                splashActivity
            )
            loaderManager.updateData(popularKey, LoadParams(true, true, "0", true))

            // Notifies the callback right after the request is queued, not when data arrives.
            FeedLoadTracker.instance.callback?.get()?.onRefresh()
            AppMethodBeat.o(32831)
            AppMethodBeat.o(32829)
            AppMethodBeat.o(41004)
        }
    }


}
