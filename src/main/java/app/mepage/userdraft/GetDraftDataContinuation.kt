/*
 * Suspends on the model's getDraftData and returns its result unchanged, typed as Any?.
 */
package app.mepage.userdraft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.viewmodel.UserVideoViewModel

internal class GetDraftDataContinuation(private val model: UserVideoViewModel) {
    suspend fun invoke(): Any? {
        AppMethodBeat.i(54462)
        val draftData = model.getDraftData()
        AppMethodBeat.o(54462)
        return draftData
    }
}
