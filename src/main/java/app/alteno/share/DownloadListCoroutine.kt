package app.alteno.share

import com.tencent.matrix.trace.core.AppMethodBeat
import alteno.model.AltenoShareEntity

import java.io.File

/**
 * Downloads the images of [downList] that have a URL but no existing local file.
 */
suspend fun downLoadList(downList: ArrayList<AltenoShareEntity>) {
    AppMethodBeat.i(38267)
    for (share in downList) {
        // Skips entries without an image URL and entries whose local file already exists; a stale
        // imgPath is downloaded again.
        if (share.img.isNullOrEmpty() || (!share.imgPath.isNullOrEmpty() && File(share.imgPath)
                .exists())
        ) {
            continue
        }
        AltenoShareManager.download(share, 0)
    }
    AppMethodBeat.o(38267)
}
