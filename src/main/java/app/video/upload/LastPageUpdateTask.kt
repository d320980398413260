/*
 * Sets CreationDraftManager's last page to 2 and does nothing else.
 */
package app.video.upload

import app.video.draft.CreationDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat

class LastPageUpdateTask {
    suspend fun update() {
        AppMethodBeat.i(38027)
        CreationDraftManager.setLastPage(2)
        AppMethodBeat.o(38027)
    }
}
