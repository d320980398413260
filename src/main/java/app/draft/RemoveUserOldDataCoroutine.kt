/*
 * Trims a user's drafts to the 20 most recently updated, deletes each older draft with its files
 * and cover, and returns how many it removed.
 */
package app.draft

import android.util.Log
import androidx.room.RoomSQLiteQuery
import app.data.dao.DraftEntityListCallable
import app.data.dao.VideoDraftDaoImpl
import io.reactivex.Maybe
import kotlinx.coroutines.rx2.await
import miui.common.log.LogRecorder

suspend fun removeUserOldDataCoroutine(userId: String?): Int {
    return try {

        // Data query: the user's drafts beyond the 20 most recently updated
        val dao = VideoDraftManager.getDraftDao() as VideoDraftDaoImpl
        // The offset of 20 skips the newest drafts, and up to 999 older ones follow, so 25 drafts
        // yield the five oldest.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? ORDER BY updateTime DESC LIMIT ?,999", 2)
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }
        query.bindLong(2, 20)
        // An empty Maybe means there is nothing to delete, so the result is 0.
        val entityList = Maybe.fromCallable(DraftEntityListCallable(dao, query)).await() ?: return 0

        //for循环删除文件
        for (data in entityList) {
            VideoDraftManager.removeDraftAndFile(data, true)
        }

        entityList.size
    } catch (e: Exception) {

        // Exception handling
        LogRecorder.e(Log.ERROR, "VideoDraftManager", "removeUserOldData", e)
        0
    }
}
