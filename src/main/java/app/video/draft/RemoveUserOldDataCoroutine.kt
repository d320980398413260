/*
 * Prunes a user's older drafts by selecting every draft beyond the 20 most recently updated,
 * deleting each along with its files and cover, and returning how many were selected. Any
 * exception is logged and the result stays 0, so drafts removed before a failure are not counted.
 */
package app.video.draft

import androidx.room.RoomSQLiteQuery
import app.db.OldDraftListQuery
import app.db.VideoDraftDaoImpl
import app.util.awaitChannelItem
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import miui.common.log.LogRecorder

private object RemoveUserOldDataCoroutine {
    suspend operator fun invoke(userId : String?) : Int {
        AppMethodBeat.i(33889)
        var count = 0
        try {
            val dao = VideoDraftManager.getDraftDao(VideoDraftManager) as VideoDraftDaoImpl
            AppMethodBeat.i(24368)
            // Skips the 20 most recently updated drafts and selects the rest
            val query =
                RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? ORDER BY updateTime DESC LIMIT ?,999", 2)
            if (userId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, userId)
            }
            // The offset is 20 and the row cap is 999: with 1,030 drafts, rows 21 to 1,019 are
            // removed and the 11 oldest stay until a later call.
            query.bindLong(2, 20)
            val callable = OldDraftListQuery(dao, query)
            val maybe = g1.a.y.e.c.c(callable)
            AppMethodBeat.o(24368)
            val list = awaitChannelItem(maybe, null) as List<VideoDraftEntity>?
            if (list == null) {
                // This early return closes its own trace marker, because it skips the closing call
                // at the end.
                AppMethodBeat.o(33889)
                return 0
            }
            for (entity in list) {
                AppMethodBeat.i(33932)
                VideoDraftManager.removeDraftAndFile(entity, true)
                AppMethodBeat.o(33932)
            }
            count = list.size
        } catch (ex: Exception) {
            LogRecorder.e(6, "VideoDraftManager", "removeUserOldData", ex)
        }
        AppMethodBeat.o(33889)
        return count
    }
}
