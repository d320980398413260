/*
 * Decodes the first frame of a video into a bitmap scaled and centre-cropped to 130×176 dp,
 * blocking the calling thread for up to 4 seconds. Content-URI strings are loaded as strings and
 * other paths as File objects. A null or missing path, a timeout or any decoding error yields
 * null.
 */
package app.draft

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.util.MediaFiles
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import java.io.File
import java.util.concurrent.TimeUnit
import app.util4.DisplayUtils
import app.content.UriUtils

fun getVideoFileBitmap(filePath: String?): Bitmap? {
    AppMethodBeat.i(42888)
    try {
        if (filePath != null && MediaFiles.fileExists(filePath)) {
            // Target frame time 0 with OPTION_CLOSEST asks the video decoder for the frame nearest
            // the start rather than the nearest sync frame.
            val videoOption = RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L)
            videoOption.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST)
            val width = DisplayUtils.dpToPx(130f)
            val height = DisplayUtils.dpToPx(176f)
            return if (UriUtils.isContentUriString(filePath)) {
                Glide
                    .with(NewsApplication.getContext())
                    .asBitmap()
                    .load(filePath)
                    .apply(videoOption)
                    .transform(CenterCrop())
                    .override(width, height)
                    .submit()
                    .get(4000, TimeUnit.MILLISECONDS)
            } else {
                Glide
                    .with(NewsApplication.getContext())
                    .asBitmap()
                    .load(File(filePath))
                    .apply(videoOption)
                    .transform(CenterCrop())
                    .override(width, height)
                    .submit()
                    .get(4000, TimeUnit.MILLISECONDS)
            }
        }
    } catch (e: Throwable) {
        return null
    } finally {
        // The trace exit runs on every path, including the early return and the caught error.
        AppMethodBeat.o(42888)
    }
    return null
}
