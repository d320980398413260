package app.video.effects.ui

import app.common.FileUtils
import app.util.MediaFileUtil
import app.util.WatermarkUtils
import app.util3.AppUtils
import app.image.diwali.WatermarkResolver
import com.meicam.sdk.NvsTimeline
import com.alnevia.NewsApplication
import java.io.File
import kotlin.math.min

/**
 * Resolves the output path (public media dir, cache dir or files dir) and
 * stamps a watermark onto the timeline.
 */
object ExportPathHelper {

    fun addWatermark(timeline: NvsTimeline?, outputPath: String?) {
        // A null timeline leaves everything unchanged.
        timeline?.let { tl ->
            val ctx = NewsApplication.getContext()
            // Throws if the watermark asset cannot be loaded.
            val source = AppUtils.loadAssetBitmap(ctx, WatermarkResolver.getWatermarkPath())!!
            // Width is capped at 288 while keeping the aspect ratio. For example, a 576x144 source
            // becomes 288x72, and a 200x100 source stays 200x100; sources are never upscaled.
            val targetWidth = min(source.width.toFloat(), 288f)
            val targetHeight = targetWidth / source.width * source.height
            val path = WatermarkUtils.addWatermark(ctx, source, outputPath)
            // The converted width and height are truncated, not rounded.
            tl.addWatermark(path, targetWidth.toInt(), targetHeight.toInt(), 1f, 1, 0, 0)
        }
    }

    /**
     * Maps the export type to the output path: 1 is a public media file,
     * 2 is in the files dir and anything else is in the cache dir.
     */
    fun getOutputPath(type: Int): String {
        // Type 0 and unknown types both resolve to the cache dir. Names come from the current
        // milliseconds, so two calls in the same millisecond produce the same file name.
        return when (type) {
            0 -> {
                File(
                    FileUtils.getSubCacheDir(
                        NewsApplication.getContext(), "VideoEffect"
                    ),
                    System.currentTimeMillis().toString() + ".mp4"
                ).absolutePath
            }

            1 -> {
                MediaFileUtil.newFile(
                    "video/mp4", System.currentTimeMillis().toString() + ".mp4", true
                ).absolutePath
            }

            2 -> {
                File(
                    FileUtils.getSubFileDir(
                        NewsApplication.getContext(), "VideoEffect"
                    ),
                    System.currentTimeMillis().toString() + ".mp4"
                ).absolutePath
            }

            else -> {
                File(
                    FileUtils.getSubCacheDir(
                        NewsApplication.getContext(), "VideoEffect"
                    ),
                    System.currentTimeMillis().toString() + ".mp4"
                ).absolutePath
            }
        }
    }
}
