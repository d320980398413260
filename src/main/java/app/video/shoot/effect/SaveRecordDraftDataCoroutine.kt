/*
 * Saves recorded clips as the current draft, typed by record mode.
 */
package app.video.shoot.effect

import app.draft.InCreationDraftManager
import com.minezo.player.video.scan.VideoInfo

/**
 * 保存录制生成的视频
 */
internal suspend fun BaseRecordFragment.saveRecordDraftData(videoList: ArrayList<VideoInfo>) {
    // Modes 2, 1 and 3 map to 0, 1 and 2; any other mode gives 0.
    val type: Int = when (recordMode) {
        2 -> 0
        1 -> 1
        3 -> 2
        else -> 0
    }
    InCreationDraftManager.setCurrentCreation(videoList, duetData(), valnoLio, 0, type, 0)
}
