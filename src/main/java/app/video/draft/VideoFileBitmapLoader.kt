/*
 * Decodes a thumbnail bitmap from a video file or content URI string, sized 130 by 176 dp, waiting
 * at most 4000 ms; a missing file or anything thrown gives null.
 */
package app.video.draft

import android.graphics.Bitmap
import app.content.DensityUtils
import app.content.UriUtils
import app.util.MediaFileUtil
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import f.i.a.c
import f.i.a.p.y.c.h0
import f.i.a.p.y.c.j
import f.i.a.t.i
import java.io.File
import java.util.concurrent.TimeUnit

suspend inline fun loadVideoFileBitmap(filePath: String): Bitmap? {
    AppMethodBeat.i(33899)
    val bitmap = try {
        if (MediaFileUtil.fileExists(filePath)) {
            val options = i().w(h0.d, 0L)
            options.w(h0.e_3, 3)
            // Density-converted pixel sizes passed to the request's sizing call below.
            val width = DensityUtils.dpToPxWithDefaults(130F)
            val height = DensityUtils.dpToPxWithDefaults(176F)
            c.f(NewsApplication.getContext()).i()
                .let {
                    // Content URI strings load as strings; plain paths are wrapped in a File.
                    if (UriUtils.isContentUriString(filePath)) {
                        it.W(filePath)
                    } else {
                        it.T(File(filePath))
                    }
                }
                .I_2(options)
                .A(j())
                .s(width, height)
                .Z()
                .get(4000, TimeUnit.MILLISECONDS)
        } else null
    } catch (throwable: Throwable) {
        // Every throwable from the load or the wait becomes null.
        null
    }
    AppMethodBeat.o(33899)
    return bitmap
}
