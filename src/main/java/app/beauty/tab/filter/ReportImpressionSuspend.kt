/*
 * Reports each template from index 0 through lastVisibleItemPosition once, skipping ids already in
 * reportedKeys and adding new ones.
 */
package app.beauty.tab.filter

import app.video.effects.ui.EffectEventTracker
import app.effects.assetload.TemplateInfo

suspend fun reportImpressionSuspend(
    lastVisibleItemPosition: Int,
    tempList: ArrayList<TemplateInfo>,
    viewModel: MakeupViewModel
) {
    val end = lastVisibleItemPosition
    for (i in 0..end) {
        // The loop stops at the list end. For example, position 9 with 5 items reports indexes 0
        // to 4.
        if (i >= tempList.size) break
        val item: TemplateInfo = tempList[i]
        if (!viewModel.reportedKeys.contains(item.templateId)) {
            EffectEventTracker.reportMakeupImpression(item)

            viewModel.reportedKeys.add(item.templateId)
        }
    }
}
