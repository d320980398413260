/*
 * Forwards the page number to InCreationDraftManager as the creation's last page.
 */
package app.video.draft

import com.tencent.matrix.trace.core.AppMethodBeat

suspend inline fun setLastPage(page: Int) {
    AppMethodBeat.i(33958)
    InCreationDraftManager.setLastPage(page)
    AppMethodBeat.o(33958)
}
