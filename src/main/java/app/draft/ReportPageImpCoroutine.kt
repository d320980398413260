/*
 * Reports the draft page impression with the current user's draft count as text and the "source"
 * argument, which is null when there are no arguments or the key is missing.
 */
package app.draft

import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2

internal suspend fun DraftFragment.reportPageImp() {
    AppMethodBeat.i(45725)
    val videoNum = VideoDraftManager
        .getCountByUserId(AccountManager2.getInstance().userId, null).toString()
    val source = arguments?.getString("source")
    DraftReport.reportDraftPageImp(videoNum, source)
    AppMethodBeat.o(45725)
}
