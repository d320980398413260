/*
 * Stores and queries per-author, per-channel follow-guide rows in the VideoGuide table through the
 * Room DAO implementation. It builds raw queries and runs them with CoroutinesRoom. The visibility
 * check inserts a row, then counts rows for the same author and channel. Writes run inside a
 * transaction and reads run outside one. Loading the object starts a dated cleanup, and deletes by
 * author run fire-and-forget on the IO scope.
 */
package app.follow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.coroutine.AppDispatchers
import app.official.message.GuideEntity
import app.room.dao.VideoGuideCountQuery
import app.room.dao.VideoGuideCountQueryAlt
import app.room.dao.VideoGuideDaoImpl
import app.room.dao.VideoGuideDeleteBeforeTask
import app.room.dao.VideoGuideDeleteTask
import app.room.dao.VideoGuideInsertTask
import app.util.DateUtils2
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import kotlinx.coroutines.launch

object FollowGuideManager {

    @JvmField
    var cachedChannel: String? = null

    init {
        // This is launched rather than awaited, so the cleanup may still be running when the first
        // insert or count reaches the table. Nothing orders these calls.
        AppDispatchers.ioScope().launch {
            // Runs the VideoGuide delete task for the current date once the manager is loaded
            (VideoDatabase.getDatabase(NewsApplication.getContext())
                .videoGuideDao() as VideoGuideDaoImpl).run {
                // The second argument true runs the delete inside a transaction, with today's date
                // from DateUtils2 as its argument.
                CoroutinesRoom.execute(
                    database,
                    true,
                    VideoGuideDeleteBeforeTask(this, DateUtils2.getTodayDate())
                )
            }
        }
    }

    /**
     * Counts rows that match both author and channel, using two positional bind arguments.
     */
    suspend fun countGuides(userId: String, channelId: String): Int {
        return (VideoDatabase.getDatabase(NewsApplication.getContext())
            .videoGuideDao() as VideoGuideDaoImpl).run {
                val query = RoomSQLiteQuery.acquire(
                    "SELECT COUNT(*) FROM VideoGuide WHERE (userId = ? AND channel = ?)",
                    2
                )
                if (userId == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, userId)
                }
                if (channelId == null) {
                    query.bindNull(2)
                } else {
                    query.bindString(2, channelId)
                }
                // Passing false runs the count outside a transaction. A null result from the task
                // becomes 0, so callers always get an Int.
                CoroutinesRoom.execute(
                    database,
                    false,
                    VideoGuideCountQueryAlt(this, query)
                )
            } ?: 0
    }

    /**
     * Reads showCard from at most one matching row, with the channel fixed to the personal page.
     * It returns null when the task yields no value.
     */
    suspend fun queryShowCard(userId: String): Int? {
        return (VideoDatabase.getDatabase(NewsApplication.getContext())
            .videoGuideDao() as VideoGuideDaoImpl).run {
                val query = RoomSQLiteQuery.acquire(
                    "SELECT showCard FROM VideoGuide WHERE (userId = ? AND channel = ?) LIMIT 1",
                    2
                )
                if (userId == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, userId)
                }
                // The channel argument is not taken from the caller. Every lookup targets
                // personal_page_list rows.
                query.bindString(2, "personal_page_list")
                CoroutinesRoom.execute(
                    database,
                    false,
                    VideoGuideCountQuery(this, query)
                )
            }
    }

    /**
     * Each call stores a new row stamped with today's date and showCard 0. The count queries then
     * include it.
     */
    suspend fun insertGuide(docId: String, userId: String, channelId: String) {
        (VideoDatabase.getDatabase(NewsApplication.getContext())
            .videoGuideDao() as VideoGuideDaoImpl).run {
                CoroutinesRoom.execute(
                    database,
                    true,
                    VideoGuideInsertTask(
                        this,
                        GuideEntity(
                            docId,
                            userId,
                            channelId,
                            DateUtils2.getTodayDate(),
                            0
                        )
                    )
                )
            }
    }

    @JvmStatic
    fun deleteCacheByUser(userId: String, channel: String) {
        // The method returns as soon as the job is launched, so a count issued right after may
        // still see the old rows.
        AppDispatchers.ioScope().launch {
            (VideoDatabase.getDatabase(NewsApplication.getContext())
                .videoGuideDao() as VideoGuideDaoImpl).run {
                    CoroutinesRoom.execute(
                        database,
                        true,
                        VideoGuideDeleteTask(this, userId, channel)
                    )
                }
        }
    }

    /**
     * This is the callback through which CanShowFeedGuideJob reports its result.
     */
    interface GuideListener {
        fun onResult(show: Boolean)
    }

    /** A feed item is the follow guide when it carries the "ssss_followguide" tag key. */
    @JvmStatic
    fun isFollowGuideItem(item: com.alnevia.data.beans.BaseFlowItem?): Boolean {
        // A null item, an item that is not a ZalsaViaItem, or null tagKeys all yield false.
        val tagKeys = (item as? com.alnevia.data.beans.ZalsaViaItem)?.tagKeys
        return tagKeys != null && tagKeys.contains("ssss_followguide")
    }
}
