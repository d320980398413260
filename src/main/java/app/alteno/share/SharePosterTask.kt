package app.alteno.share

import android.view.View
import app.share.ShareItem
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Saves the view as a poster without adding it to the album, turning any exception into null. A
 * non-empty path is put into the share config, and the item is shared either way.
 */
internal suspend fun AltenoShareDialog.sharePosterTask(
    view: View,
    itemInfo: ShareItem
) {
    AppMethodBeat.i(47234)
    savedPosterPath = try {
        saveViewAsPoster(view, false)
    } catch (e: Exception) {
        null
    }
    savedPosterPath?.takeIf { it.isNotEmpty() }?.let { mShareConfig["share_config_file"] = it }
    callSuperShareItem(itemInfo)
    AppMethodBeat.o(47234)
}
