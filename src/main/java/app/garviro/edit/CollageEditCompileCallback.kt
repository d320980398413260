/*
 * Handles the first compile stage of the collage edit fragment, using isExporting and
 * isCompilingPreview to interpret each outcome. Every outcome first detaches this callback from
 * the streaming context. Failure or preview completion re-enables autoPlay and clears its flag,
 * while export success hands the loading UI to HideLoadingRunnable through MainHandler.
 */
package app.garviro.edit

import app.review.ReviewStateManager
import app.util.MainHandler
import app.util.MediaFiles
import app.video.upload.StatsReporter
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment

/**
 * Compile callback for handling video compile progress and completion in Image Collage Edit.
 * 
 * This callback handles two scenarios:
 * 1. Export compile - removes the watermark and reports stats
 * 2. Preview compile - plays video after compilation
 */
class CollageEditCompileCallback(
    private val fragment: VideoGarviRoEditFragment
) : NvsStreamingContext.CompileCallback {

    /**
     * Integer halving: progress 37 shows 18 and 100 shows 50, leaving 50–100 for
     * CollageCompileProgressCallback.
     */
    override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {
        AppMethodBeat.i(45218);
        // Map progress to the first half (0-50%)
        VideoGarviRoEditFragment.downloadFragmentOf(fragment)?.updateProgress(progress * 50 / 100)
        AppMethodBeat.o(45218);
    }

    override fun onCompileFinished(timeline: NvsTimeline) {
        AppMethodBeat.i(45228);
        fragment.streamingContext5?.setCompileCallback(null)
        
        // Export is checked first, so if both flags are set the preview flag stays true; with
        // neither set, only the callback is detached.
        if (fragment.isExporting) {
            handleExportCompileFinished()
        } else if (fragment.isCompilingPreview) {
            handlePreviewCompileFinished()
        }
        AppMethodBeat.o(45228);
    }

    override fun onCompileFailed(timeline: NvsTimeline) {
        AppMethodBeat.i(45231);
        fragment.streamingContext5?.setCompileCallback(null)
        
        if (fragment.isExporting) {
            // The watermark is removed on failure as well as on success.
            fragment.timeline?.deleteWatermark()
            fragment.autoPlay = true
            fragment.isExporting = false
        } else if (fragment.isCompilingPreview) {
            fragment.autoPlay = true
            fragment.isCompilingPreview = false
        }
        AppMethodBeat.o(45231);
    }

    private fun handleExportCompileFinished() {
        val currentTimeline = fragment.timeline
        currentTimeline?.deleteWatermark()
        
        // Gallery insertion happens only when saveToGallery is set and previewVideoPath is
        // non-null.
        if (fragment.saveToGallery) {
            fragment.previewVideoPath?.let { path ->
                MediaFiles.createUriFlow("video/mp4", path)
                    .p(p.a.a0.a.c)
                    .f()
            }
        }
        
        // Report stats
        val assetInfo = fragment.assetInfo
        // Photo-clip templates report as "photo clip" and others as "collage". The default
        // template's id becomes "default". A null assetInfo sends a null id into both checks.
        val type = if (CollageTemplateUtils.isPhotoClip(assetInfo?.templateId)) "photo clip" else "collage"
        val templateKey = if (CollageTemplateUtils.isDefaultTemplate(assetInfo?.templateId)) "default" else assetInfo?.templateId
        
        StatsReporter.reportExport(
            type,
            templateKey,
            ArrayList<String>(),
            ArrayList<String>(),
            fragment.captionPanel?.getMusicKey(),
            fragment.captionPanel?.getReportIds(),
            fragment.captionPanel?.getCaptionColorList(),
            "",
            fragment.captionPanel?.getCaptionTypes(),
            0
        )
        
        // Rating and score-dialog prompts are queued only while review handling is enabled.
        if (ReviewStateManager.enabled) {
            ReviewStateManager.ratingPending = true
            ReviewStateManager.scoreDialogPending = true
        }
        
        // Hiding the loading UI is posted for later, while isExporting is cleared right away.
        MainHandler.post(HideLoadingRunnable(fragment))
        fragment.isExporting = false
    }

    private fun handlePreviewCompileFinished() {
        fragment.applyWallpaper()
        fragment.playFromStart()
        
        VideoGarviRoEditFragment.downloadFragmentOf(fragment)?.let { dialog ->
            dialog.dismissSafely()
        }
        
        fragment.autoPlay = true
        fragment.isCompilingPreview = false
    }
}
