/*
 * Suspends until the model's getDraftData finishes and passes that result through as Any?.
 */
package app.mepage.userdraft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.viewmodel.UserVideoViewModel

internal class LoadDraftDataContinuation(private val model: UserVideoViewModel) {
    suspend fun invoke(): Any? {
        AppMethodBeat.i(54450)
        val draftData = model.getDraftData()
        AppMethodBeat.o(54450)
        return draftData
    }
}
