/*
 * Starts preloading the "ssss_popular" video feed before the home page opens and wires the splash
 * activity's start callback into VideoLoadReporter. The callback is held only weakly, so
 * onLoadStart runs right after prepareLoad only if the callback is still reachable.
 */
package app.homepage

import android.os.SystemClock
import app.norteria.VideoLoadReporter
import app.nearby.loader.LoadParams
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.SplashActivity
import com.alnevia.video.norteria.SlideLoaderManager
import java.lang.ref.WeakReference

class SplashPreloadCoroutine(val activity: SplashActivity) {
    /**
     * 进入主页面前提前加载视频为后续展示做一定的优化
     */
    suspend fun invokeSuspend() {
        AppMethodBeat.i(49945)
        val startCallback = activity.pageStartReported
        AppMethodBeat.i(41763)
        VideoLoadReporter.startCallback = WeakReference(startCallback)
        AppMethodBeat.i(41767)
        // The start time is taken before the listener is added and the load prepared, which gives
        // an elapsed-realtime baseline for the whole load.
        VideoLoadReporter.preloadStartTime = SystemClock.elapsedRealtime()
        val loaderManager = SlideLoaderManager.Holder.INSTANCE
        loaderManager.addLoadListener("ssss_popular", VideoLoadReporter.callback, activity)
        loaderManager.prepareLoad("ssss_popular", LoadParams(true, true, "0", true))
        VideoLoadReporter.startCallback?.get()?.onLoadStart()
        AppMethodBeat.o(41767)
        AppMethodBeat.o(41763)
        AppMethodBeat.o(49945)
    }
}
