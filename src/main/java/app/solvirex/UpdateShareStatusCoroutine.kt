/*
 * Writes the item's shared flag as 1 or 0 to the flow DAO row keyed by its channelId and docId.
 */
package app.solvirex

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

suspend fun updateShareStatusCoroutine(item: ZalsaViaItem) {
    AppMethodBeat.i(38629)
    SolviRexManager.obtainFlowDao(SolviRexManager)
        .updateSharedCoroutine(if (item.isShared) 1 else 0, item.channelId, item.docId)
    AppMethodBeat.o(38629)
}
