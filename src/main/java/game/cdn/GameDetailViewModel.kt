/*
 * Loads cached CDN entries and the remote game list into observable state, and watches how long a
 * connection attempt has been running. queryCdnCache fills cdnCaches on the IO dispatcher and then
 * signals cacheReadyLiveData, while loadGameList publishes repository results. startConnecting
 * resets a start time and schedules a ConnectionWatchdog on its own HandlerThread, and onCleared
 * stops that loop.
 */
package game.cdn

import android.database.Cursor
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collect.CollectionUtils
import app.core.AppInfo
import app.coroutine.AppDispatchers
import app.util.CoroutineUtils
import app.util4.CursorUtils
import com.alnevia.game.repository.data.CdnAccData
import game.cache.CdnCacheManager
import game.model.CdnCacheItem
import game.model.GameItem
import game.state.GameDetailState
import miui.common.log.LogRecorder
import java.util.UUID

class GameDetailViewModel : ViewModel() {
    private val TAG: String = "CDN_ACC"

    private val cacheDir: String by CollectionUtils.lazyValue {
        AppInfo.context.filesDir.toString() + "/data/cdn/"
    }

    private var startTimeMillis = 0L
    /**
     * Ten seconds; the watchdog acts on it only when it is at least 3000 ms.
     */
    private var timeoutMillis = 10 * 1000L

    private val repository: GameDetailState by CollectionUtils.lazyValue { GameDetailState() }

    val loadingState = MutableLiveData<Boolean>()
    val gameListLiveData = MutableLiveData<List<GameItem>>()
    val localCaches: MutableList<CdnCacheItem> = mutableListOf()
    /**
     * Appended to under its own monitor by queryCdnCache; entries accumulate across calls rather
     * than being replaced.
     */
    val cdnCaches: MutableList<CdnCacheItem> = mutableListOf()
    val cacheReadyLiveData = MutableLiveData<Boolean>()

    private var cdnAccData: CdnAccData? = null
    private var sessionId: String? = null
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    private var loaderTask: ConnectionWatchdog? = null

    suspend fun initGameConfig() {
        queryCdnCache()
    }

    private suspend fun queryCdnCache() {
        CoroutineUtils.runOnContext(AppDispatchers.io()) {
            // Reads every cached CDN entry; null when the query fails.
            synchronized(CdnCacheManager) {
                var cursor: Cursor? = null
                try {
                    cursor = CdnCacheManager.query()
                    val list = ArrayList<CdnCacheItem>()
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val uri = cursor.getString(cursor.getColumnIndex("url"))
                            val filePath = cursor.getString(cursor.getColumnIndex("filepath"))
                            val mimeType = cursor.getString(cursor.getColumnIndex("mimetype"))
                            list.add(CdnCacheItem(uri, filePath, mimeType, ""))
                        }
                    }
                    list
                } catch (e: Exception) {
                    LogRecorder.d(3, "CdnCacheManager", "queryCaches exception: $e")
                    // A failure yields null, so the let block below is skipped and cdnCaches keeps
                    // its earlier contents.
                    null
                } finally {
                    CursorUtils.closeQuietly(cursor)
                }
            }?.let {
                synchronized(cdnCaches) {
                    cdnCaches.addAll(it)
                }
            }
            // Posted even after a failed query, so observers are always told the read has
            // finished.
            cacheReadyLiveData.postValue(true)
        }
    }

    suspend fun loadGameList() {
        repository.loadRemote(true).data?.let {
            // This uses setValue, not postValue, so it must resume on the main thread.
            gameListLiveData.value = it
        }
    }

    internal inner class ConnectionWatchdog : Runnable {

        var state: String = ""

        override fun run() {
            val curTime = System.currentTimeMillis()
            // For example, with the 10000 ms timeout, a run at elapsed 11000 satisfies 3000 <=
            // 10000 < 11000 and posts true, while a run at elapsed 9000 does not.
            val elapsed = curTime - startTimeMillis
            // This is checked only while the flag is false, so once the posted true is applied,
            // later runs skip this block.
            if (loadingState.value == false) {
                // Flags a slow connection once the configured timeout has passed.
                if (timeoutMillis in 3000L until elapsed) {
                    loadingState.postValue(true)
                }
            }
            // The watchdog reschedules itself each second while state is connect or onProgress;
            // any other state ends the loop.
            if (TextUtils.equals(state, "connect") || TextUtils.equals(state, "onProgress")) {
                handler?.postDelayed(this, 1000L)
            }
        }
    }

    fun startConnecting() {
        startTimeMillis = System.currentTimeMillis()
        loadingState.value = false
        // The thread, handler and watchdog are built only on the first call and are reused
        // afterwards.
        if (loaderTask == null) {
            thread = HandlerThread(TAG).also { it.start() }
            handler = Handler(thread!!.looper)
            loaderTask = ConnectionWatchdog()
        }
        loaderTask?.let { task ->
            task.state = UUID.randomUUID().toString().replace("-", "").let {
                "connect"
            }
            handler?.postDelayed(task, 1000L)
        }
    }

    override fun onCleared() {
        loaderTask?.let { handler?.removeCallbacks(it) }
        thread?.quit()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
