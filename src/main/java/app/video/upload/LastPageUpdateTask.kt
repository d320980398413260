package app.video.upload

import app.draft.InCreationDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat

class LastPageUpdateTask {
    suspend fun update() {
        AppMethodBeat.i(38027)
        // Always records 2 as the last page; repeated calls change nothing further.
        InCreationDraftManager.setLastPage(2)
        AppMethodBeat.o(38027)
    }
}
