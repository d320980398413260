package app.game.cdn

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.model.DownloadRequest
import app.cache.model.GameEntity
import app.game.GameRandomRequest
import com.alnevia.game.repository.data.CdnAccData
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

/**
 * State of a game page that is served through the CDN accelerator: the game and its CDN data, the
 * resources cached on the device (backupNodes, read at start) and those fetched during this load
 * (primaryNodes, saved when the page finishes), and a poller on its own thread that watches the
 * page load and raises timedOut when it takes too long.
 */
class CdnViewModel : ViewModel() {
    @JvmField
    val cdnTag: String = "CDN_ACC"

    @JvmField
    var cdnData: CdnAccData? = null

    @JvmField
    var gameId: String? = null

    /** The request of the game list shown under the game. */
    @JvmField
    val randomRequest: Lazy<GameRandomRequest> = lazy { GameRandomRequest() }

    /** True once the local cache is read (the page may start loading). */
    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    /** True when the page has not loaded within the timeout. */
    @JvmField
    val timedOut = MutableLiveData<Boolean>()

    @JvmField
    val gameListLive = MutableLiveData<List<GameEntity>>()

    /** Resources fetched during this load, to be saved to the cache. Guarded by itself. */
    @JvmField
    val primaryNodes: MutableList<DownloadRequest> = ArrayList()

    /** Resources cached on the device. Guarded by itself. */
    @JvmField
    val backupNodes: MutableList<DownloadRequest> = ArrayList()

    @JvmField
    var handlerThread: HandlerThread? = null

    @JvmField
    var handler: Handler? = null

    @JvmField
    var progressPoller: ProgressPoller? = null

    private var startTimeMillis = 0L
    private val timeoutMillis = 10 * 1000L

    /**
     * Watches the page load once a second while it is "connect" or "onProgress"; past the timeout
     * it raises timedOut once. "success" and "error" end the loop.
     */
    inner class ProgressPoller : Runnable {
        @Volatile
        private var state: String = ""
        private var timeoutRaised = false

        fun setState(state: String) {
            if (TextUtils.equals(state, "connect")) timeoutRaised = false
            this.state = state
        }

        fun getState(): String = state

        override fun run() {
            val elapsed = System.currentTimeMillis() - startTimeMillis
            when {
                TextUtils.equals(state, "connect") || TextUtils.equals(state, "onProgress") -> {
                    if (!timeoutRaised && elapsed >= timeoutMillis) {
                        timeoutRaised = true
                        LogRecorder.d(3, cdnTag, "load timeout after $elapsed ms, game $gameId")
                        timedOut.postValue(true)
                    }
                    handler?.postDelayed(this, 1000L)
                }
                else -> LogRecorder.d(3, cdnTag, "load $state after $elapsed ms, game $gameId")
            }
        }
    }

    /** Starts watching a page load that begins now. */
    fun startPolling() {
        startTimeMillis = System.currentTimeMillis()
        val poller = progressPoller ?: return
        poller.setState("connect")
        handler?.removeCallbacks(poller)
        handler?.postDelayed(poller, 1000L)
    }

    /** Reads the local CDN cache into backupNodes, then sets loadingState. */
    fun initGameConfig() {
        viewModelScope.launch { GameConfigInitCoroutine(this@CdnViewModel).run() }
    }

    fun loadGameList() {
        viewModelScope.launch { GameListLoadCoroutine(this@CdnViewModel).run() }
    }

    fun saveLocalCache() {
        viewModelScope.launch { LocalCacheSaveCoroutine(this@CdnViewModel).run() }
    }

    override fun onCleared() {
        progressPoller?.let { handler?.removeCallbacks(it) }
        handlerThread?.quit()
    }
}
