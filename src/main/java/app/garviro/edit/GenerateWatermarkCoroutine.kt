/*
 * Suspending block that exports the edited timeline as a watermarked preview video. It shows the
 * saving dialog and reads the first clip's bit rate on the IO dispatcher. It then picks an output
 * path, adds the account nickname as a watermark, registers a compile callback and compiles the
 * whole timeline. An exception in the export step clears the watermarking and exporting flags and
 * dismisses the download fragment.
 */
package app.garviro.edit

import app.account.AccountManager2
import app.coroutine.AppDispatchers
import app.image.loader.VideoTimelineUtils
import app.media.info.VideoMetadataReader
import app.video.effects.ui.ExportPathHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment
import com.alnevia.video.upload.effects.share.ShareRecommendLoader
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GenerateWatermarkCoroutine(private val fragment: VideoGarviRoEditFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppMethodBeat.i(45500);
        fragment.showSavingDialog()
        // read the source clip's bit rate off the main thread
        withContext(AppDispatchers.io()) {
            AppMethodBeat.i(45385);
            AppMethodBeat.i(45814);
            val sourceTimeline = fragment.timeline2
            if (sourceTimeline != null) {
                // A metadata failure is swallowed and leaves bitRate unchanged. A null timeline
                // skips the read.
                runCatching {
                    fragment.bitRate = VideoMetadataReader(fragment.appContext, sourceTimeline.getVideoTrackByIndex(0).getClipByIndex(0).filePath).readBitRate()
                }
            }
            AppMethodBeat.o(45814);
            AppMethodBeat.o(45385);
        }
        //export
        try {
            fragment.previewVideoPath = ExportPathHelper.getOutputPath(1)
            val timeline = fragment.timeline2
            ExportPathHelper.addWatermark(timeline, AccountManager2.getInstance().account?.nickName)

            AppMethodBeat.i(45723);
            // The callback is registered before compileAuto starts, and it is skipped when
            // streamingContext is null.
            fragment.streamingContext?.setCompileCallback(WatermarkCompileCallback(fragment))
            AppMethodBeat.o(45723);
            val streamingContext = fragment.streamingContext
            // A null timeline gives a zero duration, so compileAuto gets the range 0 to 0.
            val duration: Long = timeline?.duration ?: 0L
            VideoTimelineUtils.compileAuto(streamingContext, timeline, 0L, duration, fragment.previewVideoPath, fragment.isFeatureEnabled())
            fragment.isWatermarking = false
            AppMethodBeat.i(45884);
            ShareRecommendLoader().load(null)
            AppMethodBeat.o(45884);

        } catch (e: Exception) {
            Log.e("GenerateWatermark", "watermark export failed", e)
            fragment.isWatermarking = false
            fragment.isExporting = false
            fragment.downloadFragmentOf()?.dismissSafely()
        }
        AppMethodBeat.o(45500);
    }
}
