/*
 * Keeps an in-memory set of watched doc ids, filled in the background from a file store and added
 * to when an item is marked. New ids go into the set at once and are written to the file on the IO
 * scope. Feed lists are split into unwatched items and watched ids. Creating the object starts the
 * load and then registers an account-change observer on the main scope.
 */
package app.contentfilter

import app.account.AccountManager2
import app.util.UserUtils
import app.coroutine.CoroutineProvider
import common.core.event.EventBus
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import java.util.Collections

object VideoWatchedRecorder {

    /**
     * 已读docId列表，初始化时从本地记录加载
     */
    var watchedIds: MutableSet<String> =
        Collections.synchronizedSet(HashSet<String>())

    /**
     * The key is read only when the store is first built, so the file this store uses stays the
     * same afterwards.
     */
    private val storeLazy = lazy {
        FileRecorder(
            NewsApplication.getContext(),
            watchedKey
        )
    }

    init {
        loadFromStore()
        CoroutineProvider.instance.mainScope.launch {
            EventBus.get().channel<Any>("account_change").observeForever(VideoWatchedAccountObserver.INSTANCE)
        }
    }

    private const val LOG_TAG = "VideoWatchedRecorder"

    /**
     * For a logged-in user with id 42 the key is 42_zili_video_watched.
     */
    val watchedKey: String
        get() {
            return if (AccountManager2.getInstance().isLoggedIn()) {
                (AccountManager2.getInstance().getUserId() ?: "") + "_zili_video_watched"
            } else {
                (UserUtils.getAnonymousId() ?: "") + "_zili_video_watched"
            }
        }

    @JvmStatic
    fun markWatched(docId: String): Boolean {
        // Returns true only for an id not seen before; the set changes right away, so isWatched
        // sees it before the file write finishes.
        var markNew = false
        if (!isWatched(docId)) {
            markNew = true
            watchedIds.add(docId)
            CoroutineProvider.instance.ioScope.launch { getStore().add(docId) }
        }
        return markNew
    }

    /**
     * 按是否已读拆分：返回未读的Item和已读的docId
     */
    @JvmStatic
    fun splitByWatched(rawList: List<BaseFlowItem>): Pair<List<BaseFlowItem>, List<String>> {
        val docIdList = ArrayList<String>()
        val sendList = ArrayList<BaseFlowItem>()
        // Example: items with ids a (watched) and b give sendList [item b] and docIdList [a].
        rawList.forEach {
            // Every item must be a ZalsaViaItem or the cast throws; a null docId counts as
            // unwatched.
            val docId = (it as ZalsaViaItem).docId ?: ""
            var todo = true
            if (isWatched(docId)) {
                docIdList.add(docId)
                todo = false
            }
            if (todo) {
                sendList.add(it)
            }
        }
        return Pair(sendList, docIdList)
    }

    @JvmStatic
    fun isWatched(docId: String): Boolean {
        // Empty ids never count as watched, so items without a docId always stay in the list to
        // send.
        if (docId.isEmpty()) return false
        return watchedIds.contains(docId)
    }

    fun getStore(): FileRecorder {
        return storeLazy.value
    }

    fun loadFromStore() {
        CoroutineProvider.instance.ioScope.launch { getStore().readAll(WatchCallback()) }
    }

    private class WatchCallback : FileRecorder.ReadCallback {
        override fun onResult(list: List<String>) {
            // Adds to the set instead of replacing it, so ids marked before loading finishes are
            // kept.
            watchedIds.addAll(list)
            LogRecorder.d(3, LOG_TAG, "record item count ${list.size}")
        }
    }
}
