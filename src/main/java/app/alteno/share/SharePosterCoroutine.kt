package app.alteno.share

import android.view.View

import app.share.ShareItem

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.alteno.share.AltenoShareDialog

/**
 * Renders the poster for [view], stores its file path in the share config and continues sharing [itemInfo].
 */
suspend fun AltenoShareDialog.sharePoster(view: View, itemInfo: ShareItem) {
    AppMethodBeat.i(38283)
    posterPath = try {
        createPosterBitmap(view, false)
    } catch (e: Exception) {
        null
    }
    // Copied to a local so the null-or-empty check and the map write see the same value.
    val path = posterPath
    if (!path.isNullOrEmpty()) {
        mShareConfig["share_config_file"] = path
    }
    // Sharing continues even when no poster path was produced.
    itemClick(itemInfo)
    AppMethodBeat.o(38283)
}
