/*
 * Runs the splash screen's cold-start work in a fixed order: preset video strategy, opening-page
 * fetch, then the video preload on the main dispatcher, which this function waits for. After that
 * it records the launch source, starts the deferred Facebook and Google deep-link lookups and
 * launches a background referrer fetch when none is recorded. Last, it sends an app_start report
 * and loads the share list.
 */
package app.homepage

import android.content.Context
import android.os.SystemClock
import app.applinks.listener.FacebookDeepLink
import app.deeplink.facebook.FbAppLinkHandler
import app.deeplink.google.GoogleDeepLink
import ad.openingpage.db.OpeningPageManager2
import app.util3.AppUtils
import app.wellefen.WelleFenFetcher
import app.report.ReportRequest
import app.report.track.TrackParamsFactory
import app.norteria.PresetVideoManager
import app.status.PrefsHelper
import app.alteno.share.AltenoShareManager
import com.facebook.applinks.AppLinkData
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutine.AppDispatchers
import miui.common.log.LogRecorder

class SplashAsyncInitCoroutine(val activity: SplashActivity) {
    /**
     * 冷启动需要加载的数据
     */
    suspend fun invokeSuspend() {
        AppMethodBeat.i(50388)
        PresetVideoManager.PresetHelper.initPresetStrategy()
        OpeningPageManager2.fetch()
        withContext(Dispatchers.Main) {
            SplashPreloadCoroutine(activity).invokeSuspend()
        }
        AppUtils.saveLaunchSource("icon")

        // Facebook 延迟深链只拉取一次
        val context: Context = activity
        AppMethodBeat.i(48527)
        // The fetched flag is set before the request starts, so later calls in the same process
        // skip it even while the first is pending; fetchStartTime uses the elapsed-realtime clock.
        if (!FacebookDeepLink.fetched) {
            FacebookDeepLink.fetchStartTime = SystemClock.elapsedRealtime()
            FacebookDeepLink.fetched = true
            LogRecorder.d(4, "FbAppLinkHelper", "fetchAppLink")
            AppLinkData.fetchDeferredAppLinkData(context, FbAppLinkHandler)
        }
        AppMethodBeat.o(48527)

        // 安装来源未拉取过时才去拉取
        AppMethodBeat.i(48503)
        AppMethodBeat.i(48511)
        val referrerFetched = PrefsHelper.getBoolean("referrer_fetched", false)
        AppMethodBeat.o(48511)
        // The launch is not awaited, and referrer_fetched is only read here, never written.
        if (!referrerFetched) {
            AppDispatchers.scope().launch {
                WelleFenFetcher.fetch()
            }
        }
        AppMethodBeat.o(48503)

        AppMethodBeat.i(48042)
        val trackParams = TrackParamsFactory.create("app_start", "action")
        // The cast makes paramMap the same object as trackParams, so both added keys travel in the
        // third constructor slot, while params stays empty and the event name is null.
        val paramMap = trackParams as HashMap<String, String>
        paramMap["app_id"] = "YOUR_APP_ID"
        paramMap["token_auth"] = "YOUR_TOKEN_AUTH"
        AppMethodBeat.i(35036)
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            null, params, trackParams, null, null, null, null, null,
            true, false, true, false, false, false
        )
        request.cacheEnabled = false
        AppMethodBeat.o(35087)
        request.report()
        AppMethodBeat.o(48042)

        GoogleDeepLink.startDeferredLink()
        AltenoShareManager.loadShareList(false)
        AppMethodBeat.o(50388)
    }

}
