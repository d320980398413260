/*
 * Fetches the user's newest draft, by highest id, as a list of zero or one entity, using an
 * awaited RxJava Maybe.
 */
package app.draft

import android.util.Log
import androidx.room.RoomSQLiteQuery
import app.data.dao.DraftListQuery
import app.data.dao.VideoDraftDaoImpl
import com.alnevia.data.beans.VideoDraftEntity
import io.reactivex.Maybe
import kotlinx.coroutines.rx2.awaitOrDefault
import miui.common.log.LogRecorder

suspend fun newDataCoroutine(userId: String?): List<VideoDraftEntity> {

    return try {
        // Database query: the user's newest draft
        val dao = VideoDraftManager.getDraftDao() as VideoDraftDaoImpl
        // LIMIT 0,1 skips no rows and keeps one.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM VideoDraft WHERE userId = ? ORDER BY id DESC limit 0,1", 1)
        // A null userId binds NULL, which no row equals in SQL, so the result is empty.
        if (userId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, userId)
        }
        Maybe.fromCallable(DraftListQuery(dao, query)).awaitOrDefault(emptyList())
    } catch (e: Exception) {

        // Exception handling
        LogRecorder.e(Log.ERROR, "VideoDraftManager", "getNewData", e)
        emptyList()
    }
}
