package app.video.effects.ui

import app.effects.assetload.TemplateInfo
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Job to build TemplateInfo from collage key
 */
internal fun buildAssetInfoByTemplateKey(collageKey: String?): TemplateInfo? {
    AppMethodBeat.i(44315)
    val info = TemplateInfo.findById(collageKey)
    // Each i call here is matched by an o call with the same id before returning.
    AppMethodBeat.o(44315)
    return info
}
