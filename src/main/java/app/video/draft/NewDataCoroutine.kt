/*
 * Fetches a user's newest draft by running a single-row Room query through the draft DAO and
 * awaiting its result; any exception is logged and becomes an empty list.
 */
package app.video.draft

import androidx.room.RoomSQLiteQuery
import app.solvirex.DraftListQuery
import app.db.VideoDraftDaoImpl
import app.util.awaitChannelItem
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import miui.common.log.LogRecorder

private object NewDataCoroutine {
    suspend operator fun invoke(userId: String?): List<VideoDraftEntity> {
        AppMethodBeat.i(33846)
        val list = try {
            val dao = VideoDraftManager.getDraftDao(VideoDraftManager) as VideoDraftDaoImpl
            AppMethodBeat.i(24397)
            // Ordering by id descending with limit 0,1 yields at most one entity, the one with the
            // highest id.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? ORDER BY id DESC limit 0,1", 1)
            // A null userId is bound as SQL NULL, and because userId = NULL never matches, that
            // query returns no rows.
            if (userId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, userId)
            }
            val callable = DraftListQuery(dao, query)
            val maybe = g1.a.y.e.c.c(callable)
            AppMethodBeat.o(24397)
            awaitChannelItem(maybe, emptyList<VideoDraftEntity>()) as List<VideoDraftEntity>
        } catch (ex: Exception) {
            LogRecorder.e(6, "VideoDraftManager", "getNewData", ex)
            emptyList()
        }
        AppMethodBeat.o(33846)
        return list
    }
}
