/*
 * Loads the template for collageKey off the main thread, stores it and the cover URL on the
 * fragment, and loads the template's assets only for a group template. A missing template, a
 * non-group template or any failure all show the same network-error toast and finish the activity,
 * while cancellation is rethrown.
 */
package app.collage.edit.fragment.callback

import app.util.CoroutineUtils
import app.video.effects.ui.AssetInfoBuildJob
import app.video.effects.ui.EffectResourceRecorder
import app.video.effects.ui.LabelValue
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObtainAssetInfoCoroutine2(
    private val collageKey: String,
    private val fragment: CollageVerFragment
) {
    suspend fun invokeSuspend() {
        AppMethodBeat.i(45354)
        try {
            // AssetInfoBuildJob runs on Dispatchers.IO; a null result becomes a Throwable so it
            // ends in the generic catch below.
            val template = withContext(Dispatchers.IO) {
                AssetInfoBuildJob(collageKey)()
            } ?: throw Throwable("not found the template in db")

            fragment.template = template
            fragment.collageBean?.run {
                EffectResourceRecorder.report("collage", LabelValue(id, label))
            }
            fragment.coverUrl = fragment.collageBean?.coverUrl

            template.run {
                if (isGroupTemplate()) {
                    fragment.loadTemplateAssets(templateId)
                    // This early return must close the trace itself, because it skips the closing
                    // call at the end.
                    AppMethodBeat.o(45354)
                    return
                }
            }

            CoroutineUtils.showToastRes(R.string.video_image_combination_module_network_error)
            fragment.activity?.finish()
        } catch (e: CancellationException) {
            AppMethodBeat.o(45354)
            throw e
        } catch (t: Throwable) {
            // Any failure while loading the template closes the screen with an error toast
            CoroutineUtils.showToastRes(R.string.video_image_combination_module_network_error)
            fragment.activity?.finish()
        }
        AppMethodBeat.o(45354)
    }
}
