/*
 * Suspending wrapper that returns fetchDraftData()'s result unchanged, between a trace enter/exit
 * pair.
 */
package app.mepage.draft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.viewmodel.UserVideoViewModel

suspend fun UserVideoViewModel.loadDraftData() =
    AppMethodBeat.i(45436).let {
        val result = fetchDraftData()
        AppMethodBeat.o(45436)
        result
    }
