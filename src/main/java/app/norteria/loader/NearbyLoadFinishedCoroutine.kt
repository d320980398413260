/*
 * Completes a nearby load for NearbySlideLoader. In a non-empty batch, each ZalsaViaItem has the
 * current nearby refresh count recorded against its docId and its requestTimes set to the loader's
 * pageNumber. The batch then replaces the loader's items on a pull or is appended otherwise, and
 * it is dispatched either way.
 */
package app.norteria.loader

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.report.refresh.RefreshCountManager

internal object NearbyLoadFinishedCoroutine {

    operator fun invoke(loader: NearbySlideLoader, data: List<BaseFlowItem>, isPull: Boolean) {
        AppMethodBeat.i(33320)
        // An empty batch skips tagging but is still passed to setItems or addNewItems and
        // dispatched.
        if (data.isNotEmpty()) {
            AppMethodBeat.i(39081)
            AppMethodBeat.i(39103)
            // One snapshot, 0 when "nearby" has no entry, is stored for every ZalsaViaItem in this
            // batch, keyed by docId.
            val nearbyRefreshCount = RefreshCountManager.refreshCounts["nearby"] ?: 0
            AppMethodBeat.o(39103)
            for (baseFlowItem in data) {
                if (baseFlowItem is ZalsaViaItem) {
                    AppMethodBeat.i(39097)
                    RefreshCountManager.nearbyCounts[baseFlowItem.docId] = nearbyRefreshCount
                    AppMethodBeat.o(39097)
                }
            }
            AppMethodBeat.o(39081)
            for (baseFlowItem2 in data) {
                if (baseFlowItem2 is ZalsaViaItem) {
                    baseFlowItem2.requestTimes = loader.pageNumber
                }
            }
        }
        if (isPull) {
            loader.setItems(data)
        } else {
            loader.addNewItems(data)
        }
        loader.dispatchData(isPull, true, data as MutableList<BaseFlowItem>)
        AppMethodBeat.o(33320)
    }
}
