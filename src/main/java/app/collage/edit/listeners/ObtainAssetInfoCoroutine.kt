/*
 * Builds the template for the fragment's current collage bean on the IO dispatcher and stores it
 * together with the cover URL. A ready template goes straight to onDownloadSuccess. Otherwise,
 * video collages hide their loading animation and start a download, while other collages reset
 * their image and text slots and open the editor. Failures are logged before
 * checkNetExceptionAndBack runs.
 */
package app.collage.edit.listeners

import android.view.View
import app.coroutine.CoroutineProvider
import app.collage.edit.BuildCollageAssetCoroutine
import app.collage.edit.CollageUtils
import app.collage.edit.KeyValuePair
import app.collage.edit.ResourceFeedback
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment
import miui.common.log.LogRecorder

// Loads the template for the fragment's collage bean; any failure closes the screen.
suspend fun ObtainAssetInfoCoroutine(fragment: CollageVerFragment) = with(fragment) {
    AppMethodBeat.i(36382);
    try {
        val template =
            withCoroutineContext(CoroutineProvider.getIoDispatcher()) {
                BuildCollageAssetCoroutine(currentCollageBean = collageBean)
            }
        if (template == null) {
            throw Throwable("obtain assetInfo is null")
        }

        collageTemplate = template
        collageBean?.let {
            ResourceFeedback.addResourceInfo("collage", KeyValuePair(it.key, it.id))
        }
        coverUrl = collageBean?.getIcon()
        if (collageTemplate != null && collageTemplate?.isReady() == true) {
            onDownloadSuccess(collageTemplate?.templateId)
        } else {
            // Which binding holds lottieLoading depends on isPhotoClipEnabled, so the same check
            // picks the view to hide.
            if (CollageVerFragment.isVideoCollageOf(fragment)) {
                if (CollageUtils.isPhotoClipEnabled()) {
                    CollageVerFragment.newBindingOf(fragment).lottieLoading.visibility = View.GONE
                } else {
                    CollageVerFragment.oldBindingOf(fragment).lottieLoading.visibility = View.GONE
                }
                if (isVisible) {
                    reportLoadDuration()
                    startDownload()
                } else {
                    // When the fragment is not visible, no download starts here and initialized is
                    // cleared instead.
                    initialized = false
                }
            } else {
                // A null bean gives zero images and zero texts.
                resetItems(
                    imageCount = collageBean?.imgCount ?: 0,
                    textCount = collageBean?.getTextCount() ?: 0
                )
                showEditFragment()
            }
            // This check runs for both branches, after the download or the editor has already been
            // started.
            if (checkNetExceptionAndBack()) {
                activity?.finish()
            }
        }
    } catch (e: Throwable) {
        LogRecorder.d(6, "CollageVerFragment", "obtainAssetInfo: $e")
        checkNetExceptionAndBack()
        activity?.finish()
    }

    AppMethodBeat.o(36382);
}
