/*
 * Sends a show event for each template from position zero through the last visible position, at
 * most once per template id.
 */
package app.video.upload.effects.teltalio.viewmodel

import app.video.effects.ui.EffectEventTracker
import app.effects.assetload.TemplateInfo

suspend fun TeltaLioViewModel.reportTeltaLioList(lastVisibleItemPosition: Int, tempList: ArrayList<TemplateInfo>) {
    for (i in (0)..(lastVisibleItemPosition)) {
        // Stops early when the visible position runs past the list.
        if (i >= tempList.size) break
        val data = tempList[i]
        // The view model's reportedKeys persists between calls, so scrolling back over items
        // reports nothing new.
        if (!reportedKeys.contains(data.templateId)) {
            EffectEventTracker.teltaLioItemShow(data)
            reportedKeys.add(data.templateId)
        }
    }
}
