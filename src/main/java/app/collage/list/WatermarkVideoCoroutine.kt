/*
 * Produces a watermarked copy of the fragment's timeline. It first shows the saving dialog and, on
 * the IO dispatcher, reads the bitrate of the first clip on the first video track. It then points
 * sourcePath at a new output path, adds the watermark with the account's ppId and registers a
 * compile listener. Next it compiles the timeline into that path and requests share
 * recommendations. On failure it clears the compiling flag and dismisses the download dialog.
 */
package app.collage.list

import android.util.Log
import app.account.AccountManager2
import app.advideo.VideoTimelineUtils
import app.collage.edit.VideoEffectUtil
import app.coroutine.CoroutineProvider
import app.media.metadata.VideoInfoExtractor
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class WatermarkVideoCoroutine(private val fragment: VideoGarviRoEditFragment) {

    suspend fun generate() {
        AppMethodBeat.i(36530)
        fragment.showSavingDialog()
        // Only the bitrate probe runs on the IO dispatcher; everything after it resumes on the
        // caller's context.
        withContext(CoroutineProvider.instance.ioDispatcher) {
            AppMethodBeat.i(36414)
            AppMethodBeat.i(36933)
            AppMethodBeat.i(36778)
            val timeline = fragment.timeline
            // Without a timeline the probe is skipped and bitRate keeps its previous value.
            if (timeline != null) {
                // A failure here only leaves the bitrate unset
                runCatching {
                    fragment.bitRate = VideoInfoExtractor(
                        fragment.hostActivity,
                        timeline.getVideoTrackByIndex(0).getClipByIndex(0).filePath
                    ).bitrate
                }
            }
            AppMethodBeat.o(36778)
            AppMethodBeat.o(36933)
            AppMethodBeat.o(36414)
        }

        try {
            fragment.sourcePath = VideoEffectUtil.getOutputPath(1)
            VideoEffectUtil.addWatermark(fragment.timeline, AccountManager2.getInstance().account?.ppId)
            // The listener is registered before compiling so it is in place for the result; with
            // no streaming context nothing is registered.
            fragment.streamingContext?.setCompileCallback(CompileResultListener(fragment))

            // The range runs from 0 to the timeline's duration, so the whole timeline is compiled;
            // a null timeline gives an end of 0.
            VideoTimelineUtils.compileTimelineDefault(
                    fragment.streamingContext,
                    fragment.timeline,
                    0L,
                    fragment.timeline?.duration ?: 0L,
                    fragment.sourcePath,
                    fragment.isHighEndDevice
            )
            fragment.needsRefresh = false
            fragment.loadShareRecommend(null)

        } catch (e: Exception) {
            fragment.setCompilingVideo(false)
            val dialog = VideoGarviRoEditFragment.findDownloadFragment(fragment)
            dialog?.dismissSafely()
            // Cancellation is rethrown after the cleanup so the coroutine still cancels; any other
            // failure is only logged and the method returns normally.
            if (e is CancellationException) {
                AppMethodBeat.o(36530)
                throw e
            }
            Log.e("WatermarkVideoCoroutine", "Watermark video generation failed", e)
        }
        AppMethodBeat.o(36530)
    }
}
