/*
 * Reports an impression for each template whose id is not yet in reportedIds and records that id
 * so it is skipped next time.
 */
package app.effect.download

import app.collage.edit.EffectReporter
import app.effect.asset.TemplateItem
import kotlin.jvm.internal.Ref

suspend fun BrataTroViewModel.reportChildCoroutine(tempList: Ref.ObjectRef<ArrayList<TemplateItem>>) {
    tempList.element.forEach { templateItem ->
        if (!reportedIds.contains(templateItem.templateId)) {
            reportedIds.add(templateItem.templateId)
            EffectReporter.reportEffectImpression(templateItem)
        }
    }
}
