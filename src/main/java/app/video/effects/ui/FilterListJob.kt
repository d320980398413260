package app.video.effects.ui

import app.ad.sdk.cache.file.PathResolver
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.video.upload.effects.imagecollage.edit.VideoGarviRoParser

internal fun filterList(result: List<VideoGarviRoParser.Item>) {
    AppMethodBeat.i(45122)
    for (item in result) {
        // Only items with neither a source URI nor a cached copy are checked; the others are left
        // untouched.
        if (item.sourceUri == null && item.cachePath == null) {
            val videoInfo = item.videoInfo
            // Falls back to the path resolved from the file name when the video info has none
            val path = videoInfo?.path ?: PathResolver.resolve(NewsApplication.getContext(), item.fileName)
            // An item whose file is missing is released but stays in the list, so the list size
            // never changes.
            if (!CoroutineUtils.fileExists(path)) {
                item.release()
            }
        }
    }
    AppMethodBeat.o(45122)
}
