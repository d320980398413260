/*
 * Returns whatever TemplateItem.findById gives for the collage key, with no building and no file
 * checks.
 */
package app.collage.edit

import app.effect.asset.TemplateItem
import com.tencent.matrix.trace.core.AppMethodBeat

fun buildTemplateAssetCoroutine(
    collageKey: String?
): TemplateItem? {
    AppMethodBeat.i(35287)
    val templateItem = TemplateItem.findById(collageKey)
    AppMethodBeat.o(35287)
    return templateItem
}
