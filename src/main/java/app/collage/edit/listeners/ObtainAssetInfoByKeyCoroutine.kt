/*
 * Looks up a collage template by key on the IO dispatcher and installs it on the fragment, whose
 * members the body reaches through with(fragment). A null lookup is thrown as an error so that it
 * lands in the same handler as any other failure. Coroutine cancellation is rethrown instead of
 * being shown as an error.
 */
package app.collage.edit.listeners

import app.coroutine.CoroutineProvider
import app.collage.edit.BuildTemplateAssetCoroutine
import app.collage.edit.KeyValuePair
import app.collage.edit.ResourceFeedback
import app.util.showShortToastRes
import app.util.withCoroutineContext
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import kotlinx.coroutines.CancellationException

// Loads the template stored under the given key; a missing or unready template shows a network error and closes the screen.
suspend fun ObtainAssetInfoByKeyCoroutine(fragment: CollageVerFragment, collageKey: String) = with(fragment) {
    AppMethodBeat.i(36376);
    try {
        val template =
            withCoroutineContext(CoroutineProvider.getIoDispatcher()) {
                BuildTemplateAssetCoroutine(collageKey)
            }
        if (template == null) {
            throw Throwable("not found the template in db")
        }

        collageTemplate = template
        // Feedback is recorded from collageBean before readiness is checked, so it is reported
        // even when the screen then closes.
        collageBean?.let {
            ResourceFeedback.addResourceInfo("collage", KeyValuePair(it.key, it.id))
        }
        coverUrl = collageBean?.getIcon()
        if (collageTemplate != null && collageTemplate?.isReady() == true) {
            onDownloadSuccess(collageTemplate?.templateId)
        } else {
            showShortToastRes(R.string.video_image_combination_module_network_error)
            activity?.finish()
        }
    } catch (e: CancellationException) {
        // Closes the trace pair before rethrowing, because the closing call at the end of the
        // function is skipped on this path.
        AppMethodBeat.o(36376);
        throw e
    } catch (e: Throwable) {
        showShortToastRes(R.string.video_image_combination_module_network_error)
        activity?.finish()
    }

    AppMethodBeat.o(36376);
}
