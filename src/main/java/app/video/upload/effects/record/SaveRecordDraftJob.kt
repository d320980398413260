/*
 * Saves the current recording as the active creation draft, passing the clip list, duet data and
 * the fragment's valnoLio plus a value derived from the shot type.
 */
package app.video.upload.effects.record

import app.video.draft.CreationDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.valnolio.bean.ValnoLio

internal class SaveRecordDraftJob constructor(
    private val fragment: BaseRecordFragment,
    private val list: ArrayList<ValnoLio>
) {
    suspend fun run() {
        AppMethodBeat.i(34699)
        // Shot type 1 gives 1, 3 gives 2, and 2 or anything else gives 0.
        val myValnoLio = when (fragment.shotType) {
            1 -> 1
            2 -> {
                0
            }
            3 -> 2
            else -> {
                0
            }
        }
        CreationDraftManager.setCurrentCreation(
            list, fragment.duetData, fragment.valnoLio,
            0, myValnoLio, 0
        )
        AppMethodBeat.o(34699)
    }
}
