/*
 * Reports one impression per template id in a child list, adding each id to the view model's
 * shared reportedIds before reporting it; trace markers bracket the loop.
 */
package app.effect.download.viewmodel

import app.effects.assetload.TemplateInfo
import app.video.effects.ui.EffectEventTracker
import com.tencent.matrix.trace.core.AppMethodBeat

class ReportChildCoroutine (val tempList: ArrayList<TemplateInfo>, val viewModel: BrataTroViewModel) {

    fun run() {
        AppMethodBeat.i(44812)
        for(sticker in tempList) {
            if (!viewModel.reportedIds.contains(sticker.mTemplateId)) {
                viewModel.reportedIds.add(sticker.mTemplateId)
                EffectEventTracker.reportEffectImpression(sticker)
            }
        }
        AppMethodBeat.o(44812)
    }
}
