/*
 * Reads the video_timeout remote config once, at construction. When that config is enabled,
 * onErrorRetry posts retryRunnable on the main handler after timeout2 milliseconds, first removing
 * any pending post. The remaining methods rewire the retry button on the callback's controller: it
 * loads the next item when a later position exists, and otherwise replays currentItem. currentItem
 * must be set first, because onErrorRetry returns and the button setters do nothing while it is
 * null.
 */
package app.series.netweak

import android.os.SystemClock
import app.abtest.RemoteConfigHelper
import app.abtest.RemoteConfigHelper.TimeoutBitrateConfig
import app.norteria.LoadNextClickListener
import app.norteria.RetryClickListener
import app.norteria.NorteRiaHolderC
import app.util.MainHandler
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

/**
 * Schedules a delayed retry after a playback error and rewires the retry button. A non-null
 * callback is always cast to NorteRiaHolderC.
 */
class VideoTimeoutManager(private val callback: Callback?) {

    private var strategy: TimeoutBitrateConfig? = null

    // Posted with the retry timeout in onErrorRetry
    private val retryRunnable: Runnable = LoadNetWeakTask(this)

    private var lastRetryTime = 0L

    var currentItem: ZalsaViaItem? = null

    /**
     * Removing when nothing is posted has no effect, so this can be called at any time.
     */
    fun cancelTimeout() {
        MainHandler.removeCallbacks(retryRunnable)
    }

    interface Callback
    init {
        val config = RemoteConfigHelper.getConfig(
            "video_timeout", TimeoutBitrateConfig::class.java
        )
        strategy = config
        LogRecorder.d(
            4, "NorteRiaTimeoutManager", "updateStrategy enable: ${config.enable}" +
                    ", timeout1: ${config.timeout1}" +
                    ", timeout2: ${config.timeout2}" +
                    ", bitrateFor4G: ${config.bitrateFor4G}" +
                    ", bitrateForWifi: ${config.bitrateForWifi}"
        )
    }

    fun isTimeoutEnabled(): Boolean {
        return strategy?.enable ?: false
    }

    fun onErrorRetry() {
        if (!isTimeoutEnabled() || currentItem == null) return
        // A missing timeout2 logs and returns without posting anything.
        val timeout = strategy?.timeout2 ?: run {
            LogRecorder.d(4, "NorteRiaTimeoutManager", "onErrorRetry, timeout=0, return")
            return
        }
        lastRetryTime = SystemClock.elapsedRealtime()
        // Removing the earlier post makes repeated errors restart the delay rather than queue
        // several runs. For example, two errors 1 s apart with timeout2 at 3000 run the task once,
        // 3 s after the second error.
        cancelTimeout()
        MainHandler.postDelayed(retryRunnable, timeout.toLong())
    }

    fun setRetryRemoveCurrentVideo(corrResults: List<BaseFlowItem>, pos: Int) {
        // A next item exists only when pos is before the last index. With 5 items, pos 3 loads the
        // next one and pos 4 replays. With an empty list the bound is -1, so every non-negative
        // pos takes the replay branch.
        if (pos < corrResults.size - 1) {
            LogRecorder.d(4, "NorteRiaTimeoutManager", "setRetryRemoveCurrentVideo, success")
            currentItem?.let {
                if (callback != null) {
                    (callback as NorteRiaHolderC).controller.retryButton.setOnClickListener(
                        LoadNextClickListener(it)
                    )
                }
            }
        } else {
            LogRecorder.d(4, "NorteRiaTimeoutManager", "setRetryRemoveCurrentVideo, no next, set replay video")
            currentItem?.let {
                if (callback != null) {
                    (callback as NorteRiaHolderC).controller.retryButton.setOnClickListener(
                        RetryClickListener((callback as NorteRiaHolderC), true, it)
                    )
                }
            }
        }
    }

    /**
     * Unlike the no-next branch above, which always passes true, this passes the caller's
     * replayAfterRemove flag to RetryClickListener.
     */
    fun setReplayVideo(replayAfterRemove: Boolean) {
        currentItem?.let {
            if (callback != null) {
                (callback as NorteRiaHolderC).controller.retryButton.setOnClickListener(
                    RetryClickListener((callback as NorteRiaHolderC), replayAfterRemove, it)
                )
            }
        }
    }
}
