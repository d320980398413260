/*
 * Keeps a refresh number for each feed key ("popular", "following", "nearby" and "topic" plus a
 * topic name) in memory, and saves each new value to the report table of the video database. Each
 * increase call first seeds its key once, under a mutex, either from the database or as 0 when a
 * new day has begun since the stored last-open time. It then adds one and writes the result back.
 * The following and topic calls also stamp their returned items' docIds with that number, which
 * getItemCount later reads back by matching the item's report path.
 */
package app.brivator.report

import ad.openingpage.db.OpeningPagePreference
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.coroutine.CoroutineProvider as AppDispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object RefreshCountManager {
    /**
     * The outer key is built by buildTopicKey. The inner map holds docId to the refresh number at
     * which that doc was first recorded for the topic.
     */
    private val topicCounts =
        ConcurrentHashMap<String, MutableMap<String, Int>>() //话题刷新数：话题key-doc-要刷新的数量
    private val popularCounts = ConcurrentHashMap<String, Int>() //热门刷新数：doc
    private val followingCounts = ConcurrentHashMap<String, Int>()
    private val nearbyCounts = ConcurrentHashMap<String, Int>()
    /**
     * A key that is absent here has not been seeded yet, and hasRefreshCount relies on that. After
     * seeding, each increase call bumps its key by exactly one.
     */
    val refreshCounts = ConcurrentHashMap<String, Int>() //刷新数：话题key-所处于的刷新数
    private val mutex = Mutex()

    /**
     * 上次打开app的时间
     */
    private var lastOpenTime: Long = 0L

    /**
     * 请求次数
     */
    private var requestCount = 0

    /**数据库查询支持suspend**/
    private suspend fun queryCountFromDb(key: String): Int {
        // Runs on the IO dispatcher because the database query blocks.
        return withContext(AppDispatchers.io()) {
            VideoDatabase.getInstance(NewsApplication.getAppContext()).getReportHandle().getCountByKey(key)
        }
    }

    //判断两个时间是否不在同一天
    private fun isDifferentDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = Date(time1)
        val calendar2 = Calendar.getInstance()
        calendar2.time = Date(time2)

        // Compares year and day-of-year in the default time zone. For example, 23:59 and 00:01 on
        // the next day count as different days, even though they are two minutes apart.
        return (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR) ||
                calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR))
    }

    fun getDocRefreshCount(docId: String): Int {
        // Falls back to the current popular refresh number when this doc has no recorded count.
        return popularCounts[docId] ?: getPopularCount()
    }

    fun getPopularCount(): Int {
        return refreshCounts["popular"] ?: 0
    }

    fun getItemCount(item: ZalsaViaItem?): Int {
        if (item == null) return 0
        val reportPath = item.reportPath ?: return 0
        // The first substring match wins. A path containing both "topic" and "popular" is read
        // from topicCounts. Unknown paths and missing entries give 0.
        return when {
            reportPath.contains("topic") -> topicCounts[buildTopicKey(item.topicKey)]?.get(
                item.docId
            )
                ?: 0
            reportPath.contains("popular") -> popularCounts[item.docId] ?: 0
            reportPath.contains("following") -> followingCounts[item.docId] ?: 0
            reportPath.contains("nearby") -> nearbyCounts[item.docId] ?: 0
            else -> 0
        }
    }

    private fun buildTopicKey(topicKey: String): String {
        return "topic" + topicKey
    }

    suspend fun increaseFollow(itemList: List<BaseFlowItem>?) {
        try {
            val followRefreshKey = "following"
            // This unlocked check is a fast path. initRefreshCount checks again under the mutex.
            if (!hasRefreshCount(followRefreshKey)) {
                initRefreshCount(followRefreshKey)
            }
            // Counts follow refreshes only for this process and is never reset here.
            requestCount++
            val refreshCount = (refreshCounts[followRefreshKey] ?: 0) + 1
            refreshCounts[followRefreshKey] = refreshCount
            itemList?.forEach {
                (it as ZalsaViaItem?)?.apply {
                    // Overwritten on every follow refresh, so a doc keeps its latest refresh
                    // number, unlike topics.
                    this@RefreshCountManager.followingCounts[docId] = refreshCount
                    requestTimes = requestCount
                }
            }
            setRefreshCount(refreshCount, followRefreshKey)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseFollow->error", e)
        }
    }

    suspend fun increaseNearby() {
        try {
            val nearbyRefreshKey = "nearby"
            if (!hasRefreshCount(nearbyRefreshKey)) {
                initRefreshCount(nearbyRefreshKey)
            }
            val refreshCount = (refreshCounts[nearbyRefreshKey] ?: 0) + 1
            refreshCounts[nearbyRefreshKey] = refreshCount

            setRefreshCount(refreshCount, nearbyRefreshKey)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseNearby->error", e)
        }
    }

    suspend fun increasePopular() {
        try {
            val popularRefreshKey = "popular"
            // initPopularRefreshCount swallows its own errors. If seeding fails, the key stays
            // absent and this refresh counts up from 0.
            initPopularRefreshCount()

            val refreshCount = (refreshCounts[popularRefreshKey] ?: 0) + 1
            refreshCounts[popularRefreshKey] = refreshCount

            setRefreshCount(refreshCount, popularRefreshKey)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increasePopular->error", e)
        }
    }

    suspend fun increaseTopic(clearExposePage: Boolean, topic: String, itemList: List<BaseFlowItem>?) {
        try {
            val topicRefreshKey = buildTopicKey(topic)
            // Dropping the topic's doc map lets every doc in this response be stamped with the new
            // refresh number.
            if (clearExposePage) {
                topicCounts.remove(topicRefreshKey)
            }
            if (!hasRefreshCount(topicRefreshKey)) {
                initRefreshCount(topicRefreshKey)
            }
            val refreshCount = (refreshCounts[topicRefreshKey] ?: 0) + 1
            refreshCounts[topicRefreshKey] = refreshCount

            if (topicCounts[topicRefreshKey] == null) {
                topicCounts[topicRefreshKey] = mutableMapOf()
            }
            itemList?.forEach {
                (it as ZalsaViaItem?)?.apply {
                    // Keeps the first stamp. A doc recorded at refresh 2 still reads 2 after
                    // refresh 3.
                    if (topicCounts[topicRefreshKey]?.contains(docId) != true) {
                        topicCounts[topicRefreshKey]?.put(docId, refreshCount)
                    }
                }
            }

            setRefreshCount(refreshCount, topicRefreshKey)
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "increaseTopic->error", e)
        }
    }

    suspend fun initPopularRefreshCount() {
        try {
            if (!hasRefreshCount("popular")) {
                initRefreshCount("popular")
            }
        } catch (e: Throwable) {
            LogRecorder.e(6, "RefreshCountManager", "initPopularRefreshCount->error", e)
        }
    }

    private suspend fun initRefreshCount(refreshKey: String) {
        withContext(AppDispatchers.io()) {
            // The lock serializes seeding so lastOpenTime is loaded and the day rollover is
            // handled once. The repeated check stops a second waiter from seeding the same key
            // again.
            mutex.withLock {
                if (!hasRefreshCount(refreshKey)) {
                    // lastOpenTime of 0 means it has not been loaded in this process. Only the
                    // first seeding in a process checks the day; later keys read the database
                    // directly.
                    refreshCounts[refreshKey] = if (lastOpenTime == 0L) {
                        //为0，则走sp取，初始化缓存值
                        lastOpenTime = OpeningPagePreference.getLastOpenTime()
                        // With no stored time, the current time is saved and the count starts at
                        // 0.
                        if (lastOpenTime == 0L) {//为0，则存入当前时间
                            val currentTime = System.currentTimeMillis()
                            lastOpenTime = currentTime
                            OpeningPagePreference.setLastOpenTime(currentTime)
                            0

                        } else {//不为0，则判断是否和当前时间是同一天
                            val currentTime = System.currentTimeMillis()
                            // On a new day, the stored time moves to now, all saved rows are
                            // deleted and this key starts from 0.
                            if (isDifferentDay(lastOpenTime, currentTime)) {
                                lastOpenTime = currentTime
                                OpeningPagePreference.setLastOpenTime(currentTime)
                                //去除不是同一天的数据
                                withContext(AppDispatchers.io()) {
                                    VideoDatabase.getInstance(NewsApplication.getAppContext()).getReportHandle()
                                        .deleteAllShareSettings()
                                }
                                0

                            } else {
                                val perferenceCount = queryCountFromDb(refreshKey)
                                perferenceCount

                            }
                        }
                    } else {
                        //不为0 则走db取
                        val perferenceCount = queryCountFromDb(refreshKey)
                        perferenceCount
                    }
                }
            }


        }
    }

    private fun hasRefreshCount(refreshKey: String): Boolean {
        return refreshCounts[refreshKey] != null
    }

    /**
     * Always writes popularCounts, whatever the item's report path is.
     */
    fun setDocCount(item: ZalsaViaItem?, count: Int) {
        item?.apply {
            popularCounts[docId] = count
        }
    }

    /**
     * Each call inserts one row with the key and count. How repeated keys are stored depends on
     * insertShareSettings.
     */
    suspend fun setRefreshCount(refreshCount: Int, refreshKey: String) {
        withContext(AppDispatchers.io()) {
            ShareSettings().apply {
                this.refreshKey = refreshKey
                this.count = refreshCount
                VideoDatabase.getInstance(NewsApplication.getAppContext()).getReportHandle().insertShareSettings(this)
            }
        }
    }
}
