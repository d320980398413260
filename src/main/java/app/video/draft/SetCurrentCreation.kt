/*
 * Saves this list as the in-creation draft's current state with duet data, video type, record type
 * and last page; the third argument is null.
 */
package app.video.draft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.duet.DuetData

suspend inline fun ArrayList<SharedVideoData>.setCurrentCreation(
    duetData: DuetData?,
    videoType: Int?,
    recordType: Int?,
    lastPage: Int?
) {
    AppMethodBeat.i(33973)
    InCreationDraftManager.setCurrentCreation(this, duetData, null, videoType = videoType, recordType = recordType, lastPage = lastPage)
    AppMethodBeat.o(33973)
}
