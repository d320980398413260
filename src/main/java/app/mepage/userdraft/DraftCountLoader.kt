/*
 * Builds a summary item for a user's video drafts. It first stores the draft count in the shared
 * IntRef and returns null when the count is zero or less. Otherwise it loads the drafts on
 * AppDispatchers.dispatcher and returns an item with the first draft's title and the count. The
 * caller can read the count even when no item is returned.
 */
package app.mepage.userdraft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.VideoDraftEntity
import app.draft.NewDataCoroutine
import app.draft.VideoDraftManager
import app.util.CoroutineUtils
import app.coroutine.AppDispatchers
import kotlin.jvm.internal.Ref

internal class DraftCountLoader(private val count: Ref.IntRef, private val userId: String) {
    suspend fun invoke(): ZalsaViaItem? {
        AppMethodBeat.i(54448)
        // Written before any early return, so the caller always sees the latest count.
        count.element = VideoDraftManager.getCountByUserId(userId, null)
        if (count.element <= 0) {
            AppMethodBeat.o(54448)
            return null
        }

        AppMethodBeat.i(42912)
        val threadData = CoroutineUtils.withDispatcher(
                AppDispatchers.dispatcher, NewDataCoroutine(userId, null)
        ) as List<VideoDraftEntity>
        AppMethodBeat.o(42912)

        val entity = threadData.getOrNull(0)
        // An empty draft list gives null even though the count was positive.
        if (entity == null) {
            AppMethodBeat.o(54448)
            return null
        }

        val out = ZalsaViaItem()
        out.imgsList = mutableListOf(entity.title)
        out.layout = -94
        out.totalCount = count.element
        AppMethodBeat.o(54448)
        return out
    }
}
