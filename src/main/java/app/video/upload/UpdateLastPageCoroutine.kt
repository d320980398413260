/*
 * Sets the in-creation draft's last page to 2, between Matrix trace markers.
 */
package app.video.upload

import app.draft.InCreationDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat

internal suspend fun updateLastPage() {
    AppMethodBeat.i(46987)
    InCreationDraftManager.setLastPage(2)
    AppMethodBeat.o(46987)
}
