/*
 * Copies the view model's local templates and runs ReportStickerListCoroutine on the computation
 * dispatcher with the last visible position.
 */
package app.bratatro.ui

import app.coroutine.CoroutineProvider
import app.effect.download.ReportStickerListCoroutine
import app.util.withCoroutineContext
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment

suspend fun reportStickerList(fragment: BrataTroFragment, lastVisibleItemPosition: Int) {
    val templateViewModel = BrataTroFragment.brataTroViewModelOf(fragment)
    // The copy gives the coroutine a fixed snapshot, so later changes to the view model's list do
    // not reach it.
    val localTemplates = ArrayList(templateViewModel.localTemplates)
    withCoroutineContext(
        CoroutineProvider.getComputationDispatcher(),
        ReportStickerListCoroutine(templateViewModel, lastVisibleItemPosition, localTemplates)
    )
}
