/*
 * Counts how often each feed (popular, following, nearby and each topic) has been refreshed and
 * stamps loaded documents with the refresh number at which they arrived. Each increase call first
 * seeds the in-memory count for its key from the RefreshCount table through initRefreshCount, then
 * bumps it, stamps the batch and writes the new value back through setRefreshCount. Seeding is
 * serialized by refreshMutex. The first seed in a process compares the stored last open time with
 * now, so a new calendar day wipes the table and counts restart at zero. getRefreshCount later
 * reads an item's stamp by matching its reportPath.
 */
package app.report.refresh

import app.coroutine.CoroutineProvider
import app.homepage.opening.OpeningPrefs
import app.util.withCoroutineContext
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import miui.common.log.LogRecorder
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object RefreshCountManager {
    /**
     * Outer key is a toTopicKey value; the inner map goes from docId to the topic's refresh count
     * when that doc was first stamped.
     */
    @JvmField
    val topicCounts = ConcurrentHashMap<String, MutableMap<String, Int>>()
    /**
     * Filled only by setPopularRefreshCount; increasePopular bumps the feed count but stamps no
     * documents here.
     */
    @JvmField
    val popularCounts = ConcurrentHashMap<String, Int>()
    /**
     * Overwritten by every increaseFollow, so a doc keeps the count of the latest batch that
     * contained it.
     */
    @JvmField
    val followingCounts = ConcurrentHashMap<String, Int>()
    @JvmField
    val nearbyCounts = ConcurrentHashMap<String, Int>()

    /**
     * Current count per feed key; a missing key means it has not been seeded from the database
     * yet, which is what hasRefreshCount tests.
     */
    val refreshCounts = ConcurrentHashMap<String, Int>()

    /**
     * Bumped only by increaseFollow and never persisted, so it starts again from 0 in each
     * process.
     */
    private var requestSeq = 0
    /**
     * 0 means the day check has not run in this process; once it is set, later seeds read the
     * database directly.
     */
    private var lastOpenTime = 0L
    private val refreshMutex = Mutex()

    fun getDocRefreshCount(docId: String): Int {
        // A doc without its own stamp gets the feed's current count, e.g. 3 after three popular
        // refreshes.
        return popularCounts[docId] ?: getPopularRefreshCount()
    }

    fun getPopularRefreshCount(): Int {
        return refreshCounts["popular"] ?: 0
    }

    suspend fun getRefreshCountByDatabase(topic: String?): Int {
        return withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val query = RoomSQLiteQuery.acquire("SELECT * FROM RefreshCount WHERE refreshKey = ?", 1)
            query.bindString(1, topic ?: "")
            val refreshCount = RefreshItemLoader(refreshCountDao(), query).call()
            // Uses the first matching row and yields 0 when there is none.
            refreshCount?.firstOrNull()?.refreshCount ?: 0
        }
    }

    fun getRefreshCount(zalsaViaItem: ZalsaViaItem?): Int {
        if (zalsaViaItem == null) return 0
        val reportPath = zalsaViaItem.reportPath ?: return 0
        // The checks run in order, so a path containing both "topic" and "popular" is read as a
        // topic path.
        if (reportPath.contains("topic")) {
            val topicKey = zalsaViaItem.topicKey
            // The topic key goes through toTopicKey to match the key increaseTopic stored under.
            return topicCounts[toTopicKey(topicKey)]?.get(zalsaViaItem.docId) ?: 0
        } else if (reportPath.contains("popular")) {
            return popularCounts[zalsaViaItem.docId] ?: 0
        } else if (reportPath.contains("following")) {
            return followingCounts[zalsaViaItem.docId] ?: 0
        } else if (reportPath.contains("nearby")) {
            return nearbyCounts[zalsaViaItem.docId] ?: 0
        }
        return 0
    }

    fun toTopicKey(key: String): String {
        return "topic$key"
    }

    suspend fun increaseFollow(list: List<BaseFlowItem>?) {
        try {
            val key = "following"
            if (!hasRefreshCount(key)) {
                initRefreshCount(key)
            }
            requestSeq++
            val v = (refreshCounts[key] ?: 0) + 1
            refreshCounts[key] = v
            list?.forEach {
                val item = it as ZalsaViaItem?
                if (item != null) {
                    followingCounts[item.docId] = v
                    item.requestTimes = requestSeq
                }
            }
            setRefreshCount(v, key)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseFollow->error", e)
        }
    }

    suspend fun increaseNearby() {
        try {
            val key = "nearby"
            if (!hasRefreshCount(key)) {
                initRefreshCount(key)
            }
            val v = (refreshCounts[key] ?: 0) + 1
            refreshCounts[key] = v
            setRefreshCount(v, key)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseNearby->error", e)
        }
    }

    suspend fun increasePopular() {
        try {
            val key = "popular"
            // Seeding goes through initPopularRefreshCount, which catches its own errors.
            initPopularRefreshCount()
            val v = (refreshCounts[key] ?: 0) + 1
            refreshCounts[key] = v
            setRefreshCount(v, key)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increasePopular->error", e)
        }
    }


    suspend fun increaseTopic(clearExisting: Boolean, topic: String, list: List<BaseFlowItem>?) {
        try {
            val topicKey = toTopicKey(topic)

            // Drops every doc stamp of the topic, but the topic's refresh count keeps climbing.
            if (clearExisting) {
                topicCounts.remove(topicKey)
            }

            if (!hasRefreshCount(topicKey)) {
                initRefreshCount(topicKey)
            }
            val v = (refreshCounts[topicKey] ?: 0) + 1
            refreshCounts[topicKey] = v

            if (topicCounts[topicKey] == null) {
                topicCounts[topicKey] = mutableMapOf()
            }
            list?.forEach {
                val item = it as ZalsaViaItem?
                if (item != null) {
                    // A doc keeps its first stamp: one first seen at refresh 1 stays 1 when it
                    // comes back at refresh 2.
                    if (topicCounts[topicKey]?.containsKey(item.docId) == true) {
                        return@forEach
                    }
                    topicCounts[topicKey]?.set(item.docId, v)
                }
            }
            setRefreshCount(v, topicKey)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseTopic->error", e)
        }
    }

    suspend fun initPopularRefreshCount() {
        try {
            val key = "popular"
            if (!hasRefreshCount(key)) {
                initRefreshCount(key)
            }
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "initPopularRefreshCount->error", e)
        }
    }

    private suspend fun initRefreshCount(key: String) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            // The lock plus a second hasRefreshCount check means concurrent callers seed a key
            // only once.
            refreshMutex.withLock {
                if (!hasRefreshCount(key)) {
                    var count = 0
                    if (lastOpenTime == 0L) {
                        lastOpenTime = OpeningPrefs.prefs.getLong("last_open_time", 0L)
                        // No stored time means the first recorded open, so the count stays 0.
                        if (lastOpenTime == 0L) {
                            lastOpenTime = System.currentTimeMillis()
                            OpeningPrefs.prefs.putLong("last_open_time", lastOpenTime)
                        } else {
                            val currentTime = System.currentTimeMillis()
                            // 判断是否需要清空刷新次数
                            if (isDifferentDay(lastOpenTime, currentTime)) {
                                lastOpenTime = currentTime
                                OpeningPrefs.prefs.putLong("last_open_time", lastOpenTime)
                                // After the table is cleared, keys seeded later in this process
                                // also read 0 from the database.
                                deleteRefreshCountAll()
                            } else {
                                count = getRefreshCountByDatabase(key)
                            }
                        }
                    } else {
                        count = getRefreshCountByDatabase(key)
                    }
                    // Stores even 0, so the key counts as seeded and the database is not queried
                    // for it again.
                    refreshCounts[key] = count
                }
            }
        }
    }

    private fun hasRefreshCount(key: String): Boolean {
        return refreshCounts[key] != null
    }

    fun setPopularRefreshCount(zalsaViaItem: ZalsaViaItem, refreshCount: Int) {
        popularCounts[zalsaViaItem.docId] = refreshCount
    }

    private fun isDifferentDay(time1: Long, time2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = Date(time1)
        val cal2 = Calendar.getInstance()
        cal2.time = Date(time2)
        // Year and day of year are compared in the default time zone, so 23:59 and 00:01 of the
        // next day count as different days.
        return cal1[Calendar.YEAR] != cal2[Calendar.YEAR] || cal1[Calendar.DAY_OF_YEAR] != cal2[Calendar.DAY_OF_YEAR]
    }

    private suspend fun setRefreshCount(count: Int, key: String) {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            // Builds one row holding the key and its new count for the insert callable.
            val refreshItem = RefreshItem().apply {
                refreshKey = key
                refreshCount = count
            }
            InsertRefreshCountCallable(refreshCountDao(), refreshItem).call()
        }
    }

    private suspend fun deleteRefreshCountAll() {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            ClearRefreshCountCallable(refreshCountDao()).call()
        }
    }

    // The RefreshCount table's DAO; its statements run through the callables of this package.
    private fun refreshCountDao(): RefreshCountDao_Impl =
        VideoDatabase.getDatabase(NewsApplication.getAppContext()).refreshCountDao() as RefreshCountDao_Impl
}
