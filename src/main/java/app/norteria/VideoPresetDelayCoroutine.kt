/*
 * Waits four seconds, then makes sure the preset manager has its flow item list, parsing it if
 * needed, and passes that list to the supplied delayTask. If delayTask returns false,
 * presetApplied is cleared and the "first_preset_video" preference is stored as false.
 */
package app.norteria

import app.cloudconfig.KvPrefs
import app.util.delayCoroutine
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

internal class VideoPresetDelayCoroutine(
    private val presetManager: VideoPresetManager,
    private val delayTask: ((List<ZalsaViaItem>) -> Boolean)
) {
    suspend operator fun invoke() {
        AppMethodBeat.i(33587)
        delayCoroutine(4000L)
        // Load the preset list if it has not been loaded yet
        if (presetManager.flowItems.isNullOrEmpty()) {
            presetManager.flowItems = VideoPresetManager.Helper.parseVideoList()
        }
        // Checked again because parsing may also produce null or an empty list; in that case
        // delayTask is never called and no flags change.
        if (presetManager.flowItems.isNullOrEmpty()) {
            AppMethodBeat.o(33587)
            return
        }
        if (!delayTask(presetManager.flowItems!!)) {
            presetManager.presetApplied = false
            KvPrefs.putBoolean("first_preset_video", false)
        }
        AppMethodBeat.o(33587)
    }
}
