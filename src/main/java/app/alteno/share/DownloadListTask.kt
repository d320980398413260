package app.alteno.share

import app.alteno.data.AltenoShareEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.File

/**
 * Runs in sequence: entities with an image URL are downloaded only when they have no local path or
 * the file at that path is gone.
 */
internal suspend fun downloadList(downList: ArrayList<AltenoShareEntity>) {
    AppMethodBeat.i(47203)
    for (it in downList) {
        if (!it.img.isNullOrEmpty()) {
            if (it.imgPath.isNullOrEmpty() || !File(it.imgPath!!).exists()) {
                AltenoShareManager.download(it, 0)
            }
        }
    }
    AppMethodBeat.o(47203)
}
