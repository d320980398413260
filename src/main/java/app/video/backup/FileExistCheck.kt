/*
 * Reports whether a backup video's stored path still exists. A null or empty path gives false. An
 * Android asset path goes to FileExistsCheck on the background dispatcher with its prefix removed,
 * and any other path is tested with File.exists.
 */
package app.video.backup

import app.coroutine.AppDispatchers
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File
import kotlinx.coroutines.withContext

internal class FileExistCheck(
    private val filePath: String?,
    private val manager: BackupVideoManager
) {
    suspend fun check(): Boolean {
        AppMethodBeat.i(41053)
        if (filePath.isNullOrEmpty()) {
            AppMethodBeat.o(41053)
            return false
        }
        // Asset paths cannot be checked through File, so the asset name is looked up instead
        if (filePath.startsWith("file:///android_asset/")) {
            val assetsFileName = filePath.substring(22)
            return withContext(AppDispatchers.backgroundDispatcher()) {
                FileExistsCheck(assetsFileName).invoke()
            }.also {
                AppMethodBeat.o(41053)
            }
        }
        return File(filePath).exists().also {
            AppMethodBeat.o(41053)
        }
    }
}
