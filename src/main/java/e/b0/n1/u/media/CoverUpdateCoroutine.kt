/*
 * Turns a grabbed video frame into a WebP cover file for the editing activity. It first detaches
 * the image grabber and zeroes the timeline's cover size attachments. On the IO dispatcher it
 * scales the frame, deletes the old pendingSource file, writes the new cover and stores its real
 * size on the timeline. Only if all of that succeeds are the path and position saved on the
 * activity and callback invoked; runCatching swallows any failure, so callback is then skipped.
 */
package e.b0.n1.u.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import app.util.CoroutineUtils
import app.image.loader.VideoTimelineUtils
import com.meicam.sdk.NvsTimeline
import com.alnevia.NewsApplication
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext
import shared.common.core.base.util.EventAnalyticsUtil
import app.download.task.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun BaseVideoEditingActivity.updateCoverCoroutine(
    timeline: NvsTimeline?,
    bmp: Bitmap,
    originalVideo: Boolean,
    coverPosition: Long,
    callback: () -> Unit
) {
    // The grabber callback is cleared before the context reference is dropped.
    streamingContext?.apply {
        setImageGrabberCallback(null)
    }
    streamingContext = null
    // Sizes are reset to 0 first, so after a failure they read 0 and not a previous cover's size.
    timeline?.setAttachment("coverWidth", 0)
    timeline?.setAttachment("coverHeight", 0)

    kotlin.runCatching {
        withContext(AppDispatchers.io()) {
            // Scale the frame down to the compile height, drawn over a black background
            val maxHeight = VideoTimelineUtils.getCompileVideoHeight(originalVideo)
            val paint = Paint()
            paint.color = Color.BLACK
            var width = bmp.width
            var height = bmp.height
            val matrix = Matrix()
            // Example: maxHeight 720 and a 1080x1920 frame give scale 0.375 and a 405x720 cover; a
            // non-positive maxHeight or a shorter frame keeps the original size.
            if (maxHeight > 0 && height > maxHeight) {
                val scale = maxHeight / height.toFloat()
                matrix.postScale(scale, scale)
                width = (width * scale).toInt()
                height = (height * scale).toInt()
            }
            val cover = Bitmap.createBitmap(width, height, bmp.config)
            val canvas = Canvas(cover)
            // The black fill covers any pixels the scaled draw leaves empty, such as an edge lost
            // to integer truncation.
            canvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), paint)
            canvas.drawBitmap(bmp, matrix, paint)

            CoroutineUtils.deleteFile(pendingSource)
            // Example: coverPosition 1500 yields VideoEdit/Temp1500.webp, so a second grab at the
            // same position reuses that file.
            val path = AppUtils.getExternalFilesSubdir(NewsApplication.appContext, "VideoEdit").absolutePath +
                File.separator + "Temp" + coverPosition + ".webp"

            // Write failures are logged and rethrown, so no path is returned
            var stream: FileOutputStream? = null
            try {
                val file = File(path)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Opening with append set to false truncates any earlier content.
                stream = FileOutputStream(file, false)
                if (!cover.compress(Bitmap.CompressFormat.WEBP, 75, stream)) {
                    throw IOException("Cover compression failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // These use the scaled bitmap's size, matching the written file.
            timeline?.setAttachment("coverWidth", cover.width)
            timeline?.setAttachment("coverHeight", cover.height)

            path
        }
    }.onSuccess { path ->
        pendingSource = path
        createdTime = coverPosition
        callback()
    }
}
