/*
 * Runs the refresh count DAO's DeleteRefreshCountCallable through Room's coroutine executor with
 * the transaction flag set, and suspends the caller until it finishes. The DAO is cast to
 * RefreshCountDaoImpl to reach its database, so any other ReportHandle implementation throws a
 * ClassCastException.
 */
package app.brivator.report

import androidx.room.CoroutinesRoom
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

internal suspend fun deleteRefreshCountsAction() {
    AppMethodBeat.i(48004)
    val refreshCountDao: ReportHandle = VideoDatabase.Companion.getDatabase(NewsApplication.ContextHolder.getContext()).refreshCountDao()
    val daoImpl = refreshCountDao as RefreshCountDaoImpl
    AppMethodBeat.i(34994)
    CoroutinesRoom.execute(
        daoImpl.__db,
        true,
        DeleteRefreshCountCallable(daoImpl)
    )
    AppMethodBeat.o(34994)
    AppMethodBeat.o(48004)
}
