/*
 * Waits the configured number of seconds, then asks the manager to append backup videos with
 * reason first_load if the given list is still empty.
 */
package app.video.backup

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import kotlinx.coroutines.delay
import miui.common.log.LogRecorder

internal class LoadPageTimeout(
    private val manager: BackupVideoManager,
    private val list: List<BaseFlowItem>
) {
    suspend fun run() {
        AppMethodBeat.i(41135)
        val s = manager.getConfig().loadPageTimeoutSeconds()
        // Seconds become milliseconds, so 5 gives a 5000 ms wait; delay is cancellable, so
        // cancelling the coroutine first skips the check.
        delay(s * 1000L)
        // Nothing arrived within the timeout, so backup videos are appended instead
        if (list.isEmpty()) {
            LogRecorder.d(3, "BackupVideoManager", "loadPage, timeout($s" + "s), append video")
            manager.appendBackupVideo(2, "first_load")
        }
        AppMethodBeat.o(41135)
    }
}
