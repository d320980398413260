/*
 * Reads the stored refresh count for one key, and a null topic is queried as an empty key. The SQL
 * selects RefreshCount rows whose refreshKey equals the single bound argument.
 * QueryRefreshCallable runs it outside a transaction through Room's coroutine executor. Only the
 * first row's count is used, and a null or empty result gives 0. Example: with no row for key abc,
 * the result is 0.
 */
package app.brivator.report

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

internal suspend fun queryRefreshCountAction(topic: String?): Int {
    AppMethodBeat.i(48037)
    val refreshCountDao: ReportHandle = VideoDatabase.Companion.getDatabase(NewsApplication.ContextHolder.getContext()).refreshCountDao()
    val refreshKey = topic ?: ""
    val daoImpl = refreshCountDao as RefreshCountDaoImpl
    AppMethodBeat.i(34998)
    val _sql = "SELECT * FROM RefreshCount WHERE refreshKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex = 1
    _statement.bindString(_argIndex, refreshKey)
    val callable : QueryRefreshCallable = QueryRefreshCallable(daoImpl, _statement)

    val list = CoroutinesRoom.execute(
        daoImpl.__db,
        false,
        callable
    ) as List<RefreshCountEntity?>?
    AppMethodBeat.o(34998)
    val count = list?.firstOrNull()?.count ?: 0
    AppMethodBeat.o(48037)
    return count
}
