/*
 * Writes the item's visited flag as 1 or 0 to the flow DAO row keyed by channelId and docId; a
 * second function wraps that suspending call as a CoroutineScope block.
 */
package app.solvirex

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.CoroutineScope

suspend fun updateVisitStatusCoroutine(item: ZalsaViaItem) {
    AppMethodBeat.i(38654)
    SolviRexManager.obtainFlowDao(SolviRexManager)
        .updateVisitedCoroutine(if (item.isVisited) 1 else 0, item.channelId, item.docId)
    AppMethodBeat.o(38654)
}

/** updateVisitStatusCoroutine as a block for launchSafely (Java callers). */
fun updateVisitStatusBlock(item: ZalsaViaItem): suspend CoroutineScope.() -> Unit = { updateVisitStatusCoroutine(item) }
