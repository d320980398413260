package app.effect.download

import app.collage.edit.EffectReporter
import app.effect.asset.TemplateItem
import kotlin.jvm.internal.Ref

suspend fun BrataTroViewModel.reportStickerListCoroutine(
    lastVisibleItemPosition: Int,
    tempList: Ref.ObjectRef<ArrayList<TemplateItem>>
) {
    // Reports every not yet reported item up to and including the last visible position.
    var i = 0
    // The size bound stops at the end of the list, and a negative position reports nothing.
    while (i <= lastVisibleItemPosition && i < tempList.element.size) {
        val effectInfo = tempList.element[i]
        if (!reportedIds.contains(effectInfo.templateId)) {
            EffectReporter.reportEffectImpression(effectInfo)
            reportedIds.add(effectInfo.templateId)
        }
        i++
    }
}
