package app.video.upload.effects.teltalio.viewmodel

import app.video.effects.ui.EffectHelper
import kotlinx.coroutines.CoroutineScope
import teltalio.repository.TeltaLioListRequest
import teltalio.repository.loadLocal
import kotlin.coroutines.Continuation

/**
 * Fills the view model's list with the templates of the type stored on the device (a download
 * that was cut off starts again), then sets its sync state to 1, after 3 when it holds any.
 */
class SyncLocalTemplateInfoContinuation(
    private val viewModel: TeltaLioViewModel,
    private val type: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val templateList = TeltaLioListRequest(type).loadLocal()
            EffectHelper.recoverAssetStatus(templateList)
            viewModel.itemList.clear()
            viewModel.itemList.addAll(templateList)
        } finally {
            if (viewModel.itemList.isNotEmpty()) {
                viewModel.syncStateLive.value = 3
            }
            viewModel.syncStateLive.value = 1
        }
    }
}
