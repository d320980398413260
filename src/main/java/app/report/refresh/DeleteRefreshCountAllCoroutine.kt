/*
 * Calls the history DAO's suspending deleteAllCoroutine on the app database and returns its result
 * unchanged, between AppMethodBeat enter and exit marks.
 */
package app.report.refresh

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

suspend fun deleteRefreshCountAllCoroutine(): Any? {
    AppMethodBeat.i(39012)
    val result = VideoDatabase.getDatabase(NewsApplication.getContext()).getValnoLioHistoryDao().deleteAllCoroutine()
    AppMethodBeat.o(39012)
    return result
}
