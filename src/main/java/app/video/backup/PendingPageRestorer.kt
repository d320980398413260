/*
 * Passes the given items to the manager's callback as an update with false as its first argument,
 * between trace begin and end markers.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem

internal class PendingPageRestorer(
    private val manager: BackupVideoManager,
    private val appendList: List<BaseFlowItem>
) {
    suspend fun restore() {
        AppMethodBeat.i(41076)
        manager.mCallback.onItemsUpdated(false, appendList)
        AppMethodBeat.o(41076)
    }
}
