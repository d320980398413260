/*
 * Forwards the clip list, duet data, video type, record type and last page to
 * InCreationDraftManager as the current creation.
 */
package app.draft

import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.video.upload.effects.duet.DuetData
import java.util.ArrayList

/**
 * 绑定引用[videoInfoList]、[duetData]、[videoType]、[recordType]、[lastPage]到正在创作中的视频
 */
suspend fun setCurrentCreation(videoInfoList: ArrayList<VideoInfo>?, duetData: DuetData?, videoType: Int?, recordType: Int?, lastPage: Int?) {
    AppMethodBeat.i(42976)
    // The third argument has no matching parameter here and is always passed as null.
    InCreationDraftManager.setCurrentCreation(
        videoInfoList, duetData, null, videoType, recordType, lastPage
    )
    AppMethodBeat.o(42976)
}
