/*
 * Reports impressions for the first lastVisibleItemPosition + 1 templates of a copied list and
 * skips ids already in the view model's shared reportedIds.
 */
package app.effect.download.viewmodel

import app.effects.assetload.TemplateInfo
import app.video.effects.ui.EffectEventTracker
import com.tencent.matrix.trace.core.AppMethodBeat

class ReportStickerListCoroutine(private val lastVisibleItemPosition:Int,val tempList: ArrayList<TemplateInfo>, val viewModel: BrataTroViewModel) {

    fun run() {
        AppMethodBeat.i(44808)
        var index = 0

        // Both bounds matter: with position 4 and 3 items, only indices 0 to 2 are visited.
        while(index <=lastVisibleItemPosition &&  index<tempList.size){
            tempList[index].let {
                if (!viewModel.reportedIds.contains(it.mTemplateId)) {
                    EffectEventTracker.reportEffectImpression(it)
                    viewModel.reportedIds.add(it.mTemplateId)
                }
            }
            index++
        }
        AppMethodBeat.o(44808)
    }

}
